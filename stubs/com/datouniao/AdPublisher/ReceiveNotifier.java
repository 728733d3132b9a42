/*
 * Stand-in for the offer-wall SDK: the callback for points a user earned.
 */
package com.datouniao.AdPublisher;

public interface ReceiveNotifier {
	void GetReceiveResponse(String itemName, float itemCount, float totalCount, String msg, String notes);
}
