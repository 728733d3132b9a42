/*
 * Stub of the store's servers, the account centre (/uac) and the store (/store), for this machine:
 * it takes the app's Packet POSTs and answers each action by the rules below, on accounts kept in
 * memory (seeded from accounts.txt: phone,password,coins) and on the catalogue in catalogue.txt
 * (packageName,versionCode,file), whose files it serves under /files/ with HTTP Range.
 * SMS is a device service: a verification code is written to this server's log instead of a phone.
 */
package stubserver;

import com.dorlavo.leplay.store.Constants;
import com.dorlavo.leplay.store.model.proto.Packet;
import com.dorlavo.leplay.store.model.proto.Uac;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the store app's protobuf packets from state held only in memory, so registrations,
 * password changes, tokens and coin balances last only while the process runs. One synchronized
 * handler serves /uac and /store. It answers a packet's actions in order, names each answer Rsp
 * plus the text after the first three letters, and at the first unknown action sets rescode 1 and
 * stops. ReqSendSMSCode stores a six-digit code under phone/type, which registration, reset or
 * withdrawal removes only on success; withdrawal also needs the token of the latest login.
 * Downloads read the whole file and use only the start of a bytes=N- range.
 */
public class StubServer {
	/** SMS code business types: registration, password reset, withdrawal. */
	static final int BUZ_REGISTER = 1;
	static final int BUZ_RESET_PWD = 2;
	static final int BUZ_WITHDRAW = 4;

	static class Account {
		int uid;
		String phone;
		String md5Pwd;
		int coins;
		String token;
	}

	private final File dir;
	private final HttpServer server;
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, String[]> catalogue = new HashMap<>();
	/** The last code sent to phone + "/" + business type. */
	final Map<String, String> codes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextUid = 1;

	public StubServer(int port, File dir) throws IOException {
		this.dir = dir;
		for (String line : Files.readAllLines(new File(dir, "accounts.txt").toPath())) {
			String[] fields = line.split(",");
			if (fields.length == 3) {
				addAccount(fields[0], md5(fields[1])).coins = Integer.parseInt(fields[2]);
			}
		}
		for (String line : Files.readAllLines(new File(dir, "catalogue.txt").toPath())) {
			String[] fields = line.split(",");
			if (fields.length == 3) {
				catalogue.put(fields[0], fields);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/uac", this::handlePacket);
		server.createContext("/store", this::handlePacket);
		server.createContext("/files/", this::handleFile);
		server.start();
		log("listening on 127.0.0.1:" + port + " with " + accounts.size() + " accounts");
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(Constants.SERVER_URL).getPort();
		new StubServer(port, new File(args.length > 1 ? args[1] : "stubs/stubserver"));
	}

	public void stop() {
		server.stop(0);
	}

	private static void log(String message) {
		System.out.println("[stub server] " + message);
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private Account addAccount(String phone, String md5Pwd) {
		Account account = new Account();
		account.uid = nextUid++;
		account.phone = phone;
		account.md5Pwd = md5Pwd;
		accounts.put(phone, account);
		return account;
	}

	private synchronized void handlePacket(HttpExchange exchange) throws IOException {
		Packet.ReqPacket req = Packet.ReqPacket.parseFrom(exchange.getRequestBody());
		Packet.RspPacket.Builder rsp = Packet.RspPacket.newBuilder().setRescode(0).setResmsg("ok");
		String baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host");
		for (int i = 0; i < req.getActionCount(); i++) {
			String action = req.getAction(i);
			Message answer = answer(action, req.getParams(i), baseUrl);
			if (answer == null) {
				rsp.setRescode(1).setResmsg("unknown action " + action);
				break;
			}
			rsp.addAction("Rsp" + action.substring(3)).addParams(answer.toByteString());
			log(action + " from " + req.getUdi() + " -> " + answer.toString().replace('\n', ' '));
		}
		byte[] body = rsp.build().toByteArray();
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private Message answer(String action, ByteString param, String baseUrl) throws IOException {
		switch (action) {
		case "ReqLogUser":
			return login(Uac.ReqLogUser.parseFrom(param));
		case "ReqSendSMSCode":
			return sendCode(Uac.ReqSendSMSCode.parseFrom(param));
		case "ReqWithdrawing":
			return withdraw(Uac.ReqWithdrawing.parseFrom(param));
		case "ReqRegUser":
			return register(Uac.ReqRegUser.parseFrom(param));
		case "ReqResetPwd":
			return resetPwd(Uac.ReqResetPwd.parseFrom(param));
		case "ReqUpdateList":
			return updateList(Uac.ReqUpdateList.parseFrom(param), baseUrl);
		default:
			return null;
		}
	}

	private Uac.RspLogUser login(Uac.ReqLogUser req) {
		Account account = accounts.get(req.getAccountName());
		Uac.RspLogUser.Builder rsp = Uac.RspLogUser.newBuilder();
		if (account == null) {
			return rsp.setRescode(1).setResmsg("No account with this phone number").build();
		}
		if (!account.md5Pwd.equals(req.getUserPwd())) {
			return rsp.setRescode(2).setResmsg("Wrong password").build();
		}
		// A new login expires the token of the one before.
		account.token = UUID.randomUUID().toString();
		return rsp.setRescode(0).setResmsg("ok").setUid(account.uid).setPhone(account.phone).setUserToken(account.token)
				.setCoinNum(account.coins).build();
	}

	private Uac.RspSendSMSCode sendCode(Uac.ReqSendSMSCode req) {
		String phone = req.getPhoneNo();
		boolean registered = accounts.containsKey(phone);
		Uac.RspSendSMSCode.Builder rsp = Uac.RspSendSMSCode.newBuilder();
		if (req.getBuzType() == BUZ_REGISTER && registered) {
			return rsp.setRescode(6).setResmsg("This phone number is already registered").build();
		}
		if (req.getBuzType() != BUZ_REGISTER && !registered) {
			return rsp.setRescode(1).setResmsg("No account with this phone number").build();
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + "/" + req.getBuzType(), code);
		log("SMS to " + phone + ": your verification code is " + code);
		return rsp.setRescode(0).setResmsg("ok").build();
	}

	private boolean isCodeRight(String phone, int buzType, String code) {
		return code.equals(codes.get(phone + "/" + buzType));
	}

	private Uac.RspWithdrawing withdraw(Uac.ReqWithdrawing req) {
		Account account = null;
		for (Account each : accounts.values()) {
			if (each.uid == req.getUid()) {
				account = each;
			}
		}
		Uac.RspWithdrawing.Builder rsp = Uac.RspWithdrawing.newBuilder();
		if (account == null || !req.getUserToken().equals(account.token)) {
			return rsp.setRescode(3).setResmsg("Your login has expired").build();
		}
		if (!isCodeRight(account.phone, BUZ_WITHDRAW, req.getVerifyCode())) {
			return rsp.setRescode(4).setResmsg("Wrong verification code").build();
		}
		if (req.getCorn() <= 0 || req.getCorn() > account.coins) {
			return rsp.setRescode(5).setResmsg("Not enough coins").build();
		}
		codes.remove(account.phone + "/" + BUZ_WITHDRAW);
		account.coins -= req.getCorn();
		log("paid " + req.getCorn() + " coins to account " + req.getPayAccount() + " on platform " + req.getPayPlatform());
		return rsp.setRescode(0).setResmsg("ok").build();
	}

	private Uac.RspRegUser register(Uac.ReqRegUser req) {
		String phone = req.getAccountName();
		Uac.RspRegUser.Builder rsp = Uac.RspRegUser.newBuilder();
		if (accounts.containsKey(phone)) {
			return rsp.setRescode(6).setResmsg("This phone number is already registered").build();
		}
		if (!isCodeRight(phone, BUZ_REGISTER, req.getVerifyCode())) {
			return rsp.setRescode(4).setResmsg("Wrong verification code").build();
		}
		codes.remove(phone + "/" + BUZ_REGISTER);
		addAccount(phone, req.getUserPwd());
		return rsp.setRescode(0).setResmsg("ok").build();
	}

	private Uac.RspResetPwd resetPwd(Uac.ReqResetPwd req) {
		Account account = accounts.get(req.getAccountName());
		Uac.RspResetPwd.Builder rsp = Uac.RspResetPwd.newBuilder();
		if (account == null) {
			return rsp.setRescode(1).setResmsg("No account with this phone number").build();
		}
		if (!isCodeRight(account.phone, BUZ_RESET_PWD, req.getVerifyCode())) {
			return rsp.setRescode(4).setResmsg("Wrong verification code").build();
		}
		codes.remove(account.phone + "/" + BUZ_RESET_PWD);
		account.md5Pwd = req.getUserPwd();
		return rsp.setRescode(0).setResmsg("ok").build();
	}

	private Uac.RspUpdateList updateList(Uac.ReqUpdateList req, String baseUrl) {
		Uac.RspUpdateList.Builder rsp = Uac.RspUpdateList.newBuilder().setRescode(0).setResmsg("ok");
		for (int i = 0; i < req.getPackageNameCount(); i++) {
			String[] app = catalogue.get(req.getPackageName(i));
			if (app != null && Integer.parseInt(app[1]) > req.getVersionCode(i)) {
				rsp.addApps(Uac.UpdateApp.newBuilder().setPackageName(app[0]).setVersionCode(Integer.parseInt(app[1]))
						.setUrl(baseUrl + "/files/" + app[2]).setSize(new File(dir, "files/" + app[2]).length()));
			}
		}
		return rsp.build();
	}

	private void handleFile(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		File file = new File(dir, "files/" + name);
		if (name.contains("/") || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] data = Files.readAllBytes(file.toPath());
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = range == null ? 0 : Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
		if (range != null) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
		}
		exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
		exchange.getResponseBody().write(data, from, data.length - from);
		exchange.close();
	}
}
