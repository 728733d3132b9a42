package com.dorlavo.leplay.store.model.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Packet {
	private static Descriptors.FileDescriptor descriptor;
	private static Descriptors.Descriptor internal_static_ReqPacket_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_ReqPacket_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_RspPacket_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_RspPacket_fieldAccessorTable;

	static {
		final String[] descriptorData = {"\n\fpacket.proto\"\\\n\tReqPacket\u0012\u000b\n\u0003udi\u0018\u0001 \u0002(\t\u0012\u000e\n\u0006action\u0018\u0002 \u0003(\t\u0012\u000e\n\u0006params\u0018\u0003 \u0003(\f\u0012\u0011\n\tclientVer\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007channel\u0018\u0005 \u0001(\t\"L\n\tRspPacket\u0012\u000f\n\u0007rescode\u0018\u0001 \u0002(\u0005\u0012\u000e\n\u0006resmsg\u0018\u0002 \u0002(\t\u0012\u000e\n\u0006action\u0018\u0003 \u0003(\t\u0012\u000e\n\u0006params\u0018\u0004 \u0003(\f"};
		final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
				Packet.descriptor = root;
				Packet.internal_static_ReqPacket_descriptor = Packet.getDescriptor()
						.getMessageTypes().get(0);
				Packet.internal_static_ReqPacket_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						Packet.internal_static_ReqPacket_descriptor,
						new String[]{"Udi", "Action", "Params", "ClientVer", "Channel"});
				Packet.internal_static_RspPacket_descriptor = Packet.getDescriptor()
						.getMessageTypes().get(1);
				Packet.internal_static_RspPacket_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						Packet.internal_static_RspPacket_descriptor,
						new String[]{"Rescode", "Resmsg", "Action", "Params"});
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[0], assigner);
	}

	private Packet() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	public static final class ReqPacket extends GeneratedMessage implements
			ReqPacketOrBuilder {
		private static final ReqPacket defaultInstance;
		private static final long serialVersionUID = 0L;
		public static final int UDI_FIELD_NUMBER = 1;
		public static final int ACTION_FIELD_NUMBER = 2;
		public static final int PARAMS_FIELD_NUMBER = 3;
		public static final int CLIENTVER_FIELD_NUMBER = 4;
		public static final int CHANNEL_FIELD_NUMBER = 5;
		private final UnknownFieldSet unknownFields;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private int bitField0_;
		private Object udi_;

		private LazyStringList action_;

		private List<ByteString> params_;

		private Object clientVer_;

		private Object channel_;

		public static Parser<ReqPacket> PARSER;

		public static ReqPacket getDefaultInstance() {
			return ReqPacket.defaultInstance;
		}

		public ReqPacket getDefaultInstanceForType() {
			return ReqPacket.defaultInstance;
		}

		private ReqPacket(final GeneratedMessage.Builder<?> builder) {
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		private ReqPacket(final boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		private ReqPacket(
				final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			int mutable_bitField0_ = 0;
			final UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			boolean done = false;
			try {
				while (!done) {
					final int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						continue;
					default:
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
							continue;
						}
						continue;
					case 10: {
						bitField0_ |= 0x1;
						udi_ = input.readBytes();
						continue;
					}
					case 18: {
						if ((mutable_bitField0_ & 0x2) != 0x2) {
							action_ = new LazyStringArrayList();
							mutable_bitField0_ |= 0x2;
						}
						action_.add(input.readBytes());
						continue;
					}
					case 26: {
						if ((mutable_bitField0_ & 0x4) != 0x4) {
							params_ = new ArrayList<ByteString>();
							mutable_bitField0_ |= 0x4;
						}
						params_.add(input.readBytes());
						continue;
					}
					case 34: {
						bitField0_ |= 0x2;
						clientVer_ = input.readBytes();
						continue;
					}
					case 42: {
						bitField0_ |= 0x4;
						channel_ = input.readBytes();
						continue;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e2) {
				throw new InvalidProtocolBufferException(e2.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				if ((mutable_bitField0_ & 0x2) == 0x2) {
					action_ = new UnmodifiableLazyStringList(action_);
				}
				if ((mutable_bitField0_ & 0x4) == 0x4) {
					params_ = Collections.unmodifiableList(params_);
				}
				this.unknownFields = unknownFields.build();
				this.makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return Packet.internal_static_ReqPacket_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Packet.internal_static_ReqPacket_fieldAccessorTable
					.ensureFieldAccessorsInitialized(ReqPacket.class,
							Builder.class);
		}

		public Parser<ReqPacket> getParserForType() {
			return ReqPacket.PARSER;
		}

		public boolean hasUdi() {
			return (bitField0_ & 0x1) == 0x1;
		}

		public String getUdi() {
			final Object ref = udi_;
			if (ref instanceof String) {
				return (String) ref;
			}
			final ByteString bs = (ByteString) ref;
			final String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				udi_ = s;
			}
			return s;
		}

		public ByteString getUdiBytes() {
			final Object ref = udi_;
			if (ref instanceof String) {
				final ByteString b = ByteString.copyFromUtf8((String) ref);
				udi_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public List<String> getActionList() {
			return action_;
		}

		public int getActionCount() {
			return action_.size();
		}

		public String getAction(final int index) {
			return action_.get(index);
		}

		public ByteString getActionBytes(final int index) {
			return action_.getByteString(index);
		}

		public List<ByteString> getParamsList() {
			return params_;
		}

		public int getParamsCount() {
			return params_.size();
		}

		public ByteString getParams(final int index) {
			return params_.get(index);
		}

		public boolean hasClientVer() {
			return (bitField0_ & 0x2) == 0x2;
		}

		public String getClientVer() {
			final Object ref = clientVer_;
			if (ref instanceof String) {
				return (String) ref;
			}
			final ByteString bs = (ByteString) ref;
			final String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				clientVer_ = s;
			}
			return s;
		}

		public ByteString getClientVerBytes() {
			final Object ref = clientVer_;
			if (ref instanceof String) {
				final ByteString b = ByteString.copyFromUtf8((String) ref);
				clientVer_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasChannel() {
			return (bitField0_ & 0x4) == 0x4;
		}

		public String getChannel() {
			final Object ref = channel_;
			if (ref instanceof String) {
				return (String) ref;
			}
			final ByteString bs = (ByteString) ref;
			final String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				channel_ = s;
			}
			return s;
		}

		public ByteString getChannelBytes() {
			final Object ref = channel_;
			if (ref instanceof String) {
				final ByteString b = ByteString.copyFromUtf8((String) ref);
				channel_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		private void initFields() {
			udi_ = "";
			action_ = LazyStringArrayList.EMPTY;
			params_ = Collections.emptyList();
			clientVer_ = "";
			channel_ = "";
		}

		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}
			if (!hasUdi()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(final CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((bitField0_ & 0x1) == 0x1) {
				output.writeBytes(1, getUdiBytes());
			}
			for (int i = 0; i < action_.size(); ++i) {
				output.writeBytes(2, action_.getByteString(i));
			}
			for (int i = 0; i < params_.size(); ++i) {
				output.writeBytes(3, params_.get(i));
			}
			if ((bitField0_ & 0x2) == 0x2) {
				output.writeBytes(4, getClientVerBytes());
			}
			if ((bitField0_ & 0x4) == 0x4) {
				output.writeBytes(5, getChannelBytes());
			}
			getUnknownFields().writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if ((bitField0_ & 0x1) == 0x1) {
				size += CodedOutputStream.computeBytesSize(1, getUdiBytes());
			}
			int dataSize = 0;
			for (int i = 0; i < action_.size(); ++i) {
				dataSize += CodedOutputStream.computeBytesSizeNoTag(
						action_.getByteString(i));
			}
			size += dataSize;
			size += 1 * getActionList().size();
			dataSize = 0;
			for (int i = 0; i < params_.size(); ++i) {
				dataSize += CodedOutputStream
						.computeBytesSizeNoTag(params_.get(i));
			}
			size += dataSize;
			size += 1 * getParamsList().size();
			if ((bitField0_ & 0x2) == 0x2) {
				size += CodedOutputStream.computeBytesSize(4, getClientVerBytes());
			}
			if ((bitField0_ & 0x4) == 0x4) {
				size += CodedOutputStream.computeBytesSize(5, getChannelBytes());
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static ReqPacket parseFrom(final ByteString data)
				throws InvalidProtocolBufferException {
			return ReqPacket.PARSER.parseFrom(data);
		}

		public static ReqPacket parseFrom(final ByteString data,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ReqPacket.PARSER.parseFrom(data, extensionRegistry);
		}

		public static ReqPacket parseFrom(final byte[] data)
				throws InvalidProtocolBufferException {
			return ReqPacket.PARSER.parseFrom(data);
		}

		public static ReqPacket parseFrom(final byte[] data,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ReqPacket.PARSER.parseFrom(data, extensionRegistry);
		}

		public static ReqPacket parseFrom(final InputStream input)
				throws IOException {
			return ReqPacket.PARSER.parseFrom(input);
		}

		public static ReqPacket parseFrom(final InputStream input,
				final ExtensionRegistryLite extensionRegistry) throws IOException {
			return ReqPacket.PARSER.parseFrom(input, extensionRegistry);
		}

		public static ReqPacket parseDelimitedFrom(final InputStream input)
				throws IOException {
			return ReqPacket.PARSER.parseDelimitedFrom(input);
		}

		public static ReqPacket parseDelimitedFrom(final InputStream input,
				final ExtensionRegistryLite extensionRegistry) throws IOException {
			return ReqPacket.PARSER
					.parseDelimitedFrom(input, extensionRegistry);
		}

		public static ReqPacket parseFrom(final CodedInputStream input)
				throws IOException {
			return ReqPacket.PARSER.parseFrom(input);
		}

		public static ReqPacket parseFrom(final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry) throws IOException {
			return ReqPacket.PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(final ReqPacket prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(final BuilderParent parent) {
			final Builder builder = new Builder(parent);
			return builder;
		}

		static {
			defaultInstance = new ReqPacket(true);
			ReqPacket.PARSER = new AbstractParser<ReqPacket>() {
				public ReqPacket parsePartialFrom(final CodedInputStream input,
						final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new ReqPacket(input, extensionRegistry);
				}
			};
			ReqPacket.defaultInstance.initFields();
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements ReqPacketOrBuilder {
			private int bitField0_;
			private Object udi_;

			private LazyStringList action_;

			private List<ByteString> params_;

			private Object clientVer_;

			private Object channel_;

			public static final Descriptors.Descriptor getDescriptor() {
				return Packet.internal_static_ReqPacket_descriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return Packet.internal_static_ReqPacket_fieldAccessorTable
						.ensureFieldAccessorsInitialized(ReqPacket.class,
								Builder.class);
			}

			private Builder() {
				udi_ = "";
				action_ = LazyStringArrayList.EMPTY;
				params_ = Collections.emptyList();
				clientVer_ = "";
				channel_ = "";
				this.maybeForceBuilderInitialization();
			}

			private Builder(final BuilderParent parent) {
				super(parent);
				udi_ = "";
				action_ = LazyStringArrayList.EMPTY;
				params_ = Collections.emptyList();
				clientVer_ = "";
				channel_ = "";
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			@Override
			public Builder clear() {
				super.clear();
				udi_ = "";
				bitField0_ &= 0xFFFFFFFE;
				action_ = LazyStringArrayList.EMPTY;
				bitField0_ &= 0xFFFFFFFD;
				params_ = Collections.emptyList();
				bitField0_ &= 0xFFFFFFFB;
				clientVer_ = "";
				bitField0_ &= 0xFFFFFFF7;
				channel_ = "";
				bitField0_ &= 0xFFFFFFEF;
				return this;
			}

			@Override
			public Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return getDescriptor();
			}

			@Override
			public ReqPacket getDefaultInstanceForType() {
				return ReqPacket.getDefaultInstance();
			}

			public ReqPacket build() {
				final ReqPacket result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public ReqPacket buildPartial() {
				final ReqPacket result = new ReqPacket(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 0x1) {
					to_bitField0_ |= 0x1;
				}
				result.udi_ = udi_;
				if ((bitField0_ & 0x2) == 0x2) {
					action_ = new UnmodifiableLazyStringList(action_);
					bitField0_ &= 0xFFFFFFFD;
				}
				result.action_ = action_;
				if ((bitField0_ & 0x4) == 0x4) {
					params_ = Collections.unmodifiableList(params_);
					bitField0_ &= 0xFFFFFFFB;
				}
				result.params_ = params_;
				if ((from_bitField0_ & 0x8) == 0x8) {
					to_bitField0_ |= 0x2;
				}
				result.clientVer_ = clientVer_;
				if ((from_bitField0_ & 0x10) == 0x10) {
					to_bitField0_ |= 0x4;
				}
				result.channel_ = channel_;
				result.bitField0_ = to_bitField0_;
				this.onBuilt();
				return result;
			}

			public Builder mergeFrom(final Message other) {
				if (other instanceof ReqPacket) {
					return this.mergeFrom((ReqPacket) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public Builder mergeFrom(final ReqPacket other) {
				if (other == ReqPacket.getDefaultInstance()) {
					return this;
				}
				if (other.hasUdi()) {
					bitField0_ |= 0x1;
					udi_ = other.udi_;
					this.onChanged();
				}
				if (!other.action_.isEmpty()) {
					if (action_.isEmpty()) {
						action_ = other.action_;
						bitField0_ &= 0xFFFFFFFD;
					}
					else {
						this.ensureActionIsMutable();
						action_.addAll(other.action_);
					}
					this.onChanged();
				}
				if (!other.params_.isEmpty()) {
					if (params_.isEmpty()) {
						params_ = other.params_;
						bitField0_ &= 0xFFFFFFFB;
					}
					else {
						this.ensureParamsIsMutable();
						params_.addAll(other.params_);
					}
					this.onChanged();
				}
				if (other.hasClientVer()) {
					bitField0_ |= 0x8;
					clientVer_ = other.clientVer_;
					this.onChanged();
				}
				if (other.hasChannel()) {
					bitField0_ |= 0x10;
					channel_ = other.channel_;
					this.onChanged();
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return this.hasUdi();
			}

			public Builder mergeFrom(final CodedInputStream input,
					final ExtensionRegistryLite extensionRegistry) throws IOException {
				ReqPacket parsedMessage = null;
				try {
					parsedMessage = ReqPacket.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ReqPacket) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			public boolean hasUdi() {
				return (bitField0_ & 0x1) == 0x1;
			}

			public String getUdi() {
				final Object ref = udi_;
				if (!(ref instanceof String)) {
					final String s = ((ByteString) ref).toStringUtf8();
					udi_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getUdiBytes() {
				final Object ref = udi_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					udi_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setUdi(final String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x1;
				udi_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearUdi() {
				bitField0_ &= 0xFFFFFFFE;
				udi_ = ReqPacket.getDefaultInstance().getUdi();
				this.onChanged();
				return this;
			}

			public Builder setUdiBytes(final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x1;
				udi_ = value;
				this.onChanged();
				return this;
			}

			private void ensureActionIsMutable() {
				if ((bitField0_ & 0x2) != 0x2) {
					action_ = new LazyStringArrayList(action_);
					bitField0_ |= 0x2;
				}
			}

			public List<String> getActionList() {
				return Collections.unmodifiableList(action_);
			}

			public int getActionCount() {
				return action_.size();
			}

			public String getAction(final int index) {
				return action_.get(index);
			}

			public ByteString getActionBytes(final int index) {
				return action_.getByteString(index);
			}

			public Builder setAction(final int index, final String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureActionIsMutable();
				action_.set(index, value);
				this.onChanged();
				return this;
			}

			public Builder addAction(final String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureActionIsMutable();
				action_.add(value);
				this.onChanged();
				return this;
			}

			public Builder addAllAction(final Iterable<String> values) {
				this.ensureActionIsMutable();
				GeneratedMessage.Builder.addAll(values, action_);
				this.onChanged();
				return this;
			}

			public Builder clearAction() {
				action_ = LazyStringArrayList.EMPTY;
				bitField0_ &= 0xFFFFFFFD;
				this.onChanged();
				return this;
			}

			public Builder addActionBytes(final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureActionIsMutable();
				action_.add(value);
				this.onChanged();
				return this;
			}

			private void ensureParamsIsMutable() {
				if ((bitField0_ & 0x4) != 0x4) {
					params_ = new ArrayList<ByteString>(params_);
					bitField0_ |= 0x4;
				}
			}

			public List<ByteString> getParamsList() {
				return Collections.unmodifiableList(params_);
			}

			public int getParamsCount() {
				return params_.size();
			}

			public ByteString getParams(final int index) {
				return params_.get(index);
			}

			public Builder setParams(final int index, final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureParamsIsMutable();
				params_.set(index, value);
				this.onChanged();
				return this;
			}

			public Builder addParams(final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureParamsIsMutable();
				params_.add(value);
				this.onChanged();
				return this;
			}

			public Builder addAllParams(
					final Iterable<? extends ByteString> values) {
				this.ensureParamsIsMutable();
				GeneratedMessage.Builder.addAll(values, params_);
				this.onChanged();
				return this;
			}

			public Builder clearParams() {
				params_ = Collections.emptyList();
				bitField0_ &= 0xFFFFFFFB;
				this.onChanged();
				return this;
			}

			public boolean hasClientVer() {
				return (bitField0_ & 0x8) == 0x8;
			}

			public String getClientVer() {
				final Object ref = clientVer_;
				if (!(ref instanceof String)) {
					final String s = ((ByteString) ref).toStringUtf8();
					clientVer_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getClientVerBytes() {
				final Object ref = clientVer_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					clientVer_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setClientVer(final String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x8;
				clientVer_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearClientVer() {
				bitField0_ &= 0xFFFFFFF7;
				clientVer_ = ReqPacket.getDefaultInstance().getClientVer();
				this.onChanged();
				return this;
			}

			public Builder setClientVerBytes(final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x8;
				clientVer_ = value;
				this.onChanged();
				return this;
			}

			public boolean hasChannel() {
				return (bitField0_ & 0x10) == 0x10;
			}

			public String getChannel() {
				final Object ref = channel_;
				if (!(ref instanceof String)) {
					final String s = ((ByteString) ref).toStringUtf8();
					channel_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getChannelBytes() {
				final Object ref = channel_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					channel_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setChannel(final String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x10;
				channel_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearChannel() {
				bitField0_ &= 0xFFFFFFEF;
				channel_ = ReqPacket.getDefaultInstance().getChannel();
				this.onChanged();
				return this;
			}

			public Builder setChannelBytes(final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x10;
				channel_ = value;
				this.onChanged();
				return this;
			}
		}
	}

	public interface ReqPacketOrBuilder extends MessageOrBuilder {
		boolean hasUdi();

		String getUdi();

		ByteString getUdiBytes();

		List<String> getActionList();

		int getActionCount();

		String getAction(final int p0);

		ByteString getActionBytes(final int p0);

		List<ByteString> getParamsList();

		int getParamsCount();

		ByteString getParams(final int p0);

		boolean hasClientVer();

		String getClientVer();

		ByteString getClientVerBytes();

		boolean hasChannel();

		String getChannel();

		ByteString getChannelBytes();
	}

	public static final class RspPacket extends GeneratedMessage implements
			RspPacketOrBuilder {
		private static final RspPacket defaultInstance;
		private static final long serialVersionUID = 0L;
		public static final int RESCODE_FIELD_NUMBER = 1;
		public static final int RESMSG_FIELD_NUMBER = 2;
		public static final int ACTION_FIELD_NUMBER = 3;
		public static final int PARAMS_FIELD_NUMBER = 4;
		private final UnknownFieldSet unknownFields;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private int bitField0_;
		private int rescode_;
		private Object resmsg_;

		private LazyStringList action_;

		private List<ByteString> params_;

		public static Parser<RspPacket> PARSER;

		public static RspPacket getDefaultInstance() {
			return RspPacket.defaultInstance;
		}

		public RspPacket getDefaultInstanceForType() {
			return RspPacket.defaultInstance;
		}

		private RspPacket(final GeneratedMessage.Builder<?> builder) {
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		private RspPacket(final boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		private RspPacket(
				final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this.initFields();
			int mutable_bitField0_ = 0;
			final UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			boolean done = false;
			try {
				while (!done) {
					final int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						continue;
					default:
						if (!this.parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
							continue;
						}
						continue;
					case 8: {
						bitField0_ |= 0x1;
						rescode_ = input.readInt32();
						continue;
					}
					case 18: {
						bitField0_ |= 0x2;
						resmsg_ = input.readBytes();
						continue;
					}
					case 26: {
						if ((mutable_bitField0_ & 0x4) != 0x4) {
							action_ = new LazyStringArrayList();
							mutable_bitField0_ |= 0x4;
						}
						action_.add(input.readBytes());
						continue;
					}
					case 34: {
						if ((mutable_bitField0_ & 0x8) != 0x8) {
							params_ = new ArrayList<ByteString>();
							mutable_bitField0_ |= 0x8;
						}
						params_.add(input.readBytes());
						continue;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e2) {
				throw new InvalidProtocolBufferException(e2.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				if ((mutable_bitField0_ & 0x4) == 0x4) {
					action_ = new UnmodifiableLazyStringList(action_);
				}
				if ((mutable_bitField0_ & 0x8) == 0x8) {
					params_ = Collections.unmodifiableList(params_);
				}
				this.unknownFields = unknownFields.build();
				this.makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return Packet.internal_static_RspPacket_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Packet.internal_static_RspPacket_fieldAccessorTable
					.ensureFieldAccessorsInitialized(RspPacket.class,
							Builder.class);
		}

		public Parser<RspPacket> getParserForType() {
			return RspPacket.PARSER;
		}

		public boolean hasRescode() {
			return (bitField0_ & 0x1) == 0x1;
		}

		public int getRescode() {
			return rescode_;
		}

		public boolean hasResmsg() {
			return (bitField0_ & 0x2) == 0x2;
		}

		public String getResmsg() {
			final Object ref = resmsg_;
			if (ref instanceof String) {
				return (String) ref;
			}
			final ByteString bs = (ByteString) ref;
			final String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				resmsg_ = s;
			}
			return s;
		}

		public ByteString getResmsgBytes() {
			final Object ref = resmsg_;
			if (ref instanceof String) {
				final ByteString b = ByteString.copyFromUtf8((String) ref);
				resmsg_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public List<String> getActionList() {
			return action_;
		}

		public int getActionCount() {
			return action_.size();
		}

		public String getAction(final int index) {
			return action_.get(index);
		}

		public ByteString getActionBytes(final int index) {
			return action_.getByteString(index);
		}

		public List<ByteString> getParamsList() {
			return params_;
		}

		public int getParamsCount() {
			return params_.size();
		}

		public ByteString getParams(final int index) {
			return params_.get(index);
		}

		private void initFields() {
			rescode_ = 0;
			resmsg_ = "";
			action_ = LazyStringArrayList.EMPTY;
			params_ = Collections.emptyList();
		}

		@Override
		public final boolean isInitialized() {
			final byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}
			if (!hasRescode()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasResmsg()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(final CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((bitField0_ & 0x1) == 0x1) {
				output.writeInt32(1, rescode_);
			}
			if ((bitField0_ & 0x2) == 0x2) {
				output.writeBytes(2, getResmsgBytes());
			}
			for (int i = 0; i < action_.size(); ++i) {
				output.writeBytes(3, action_.getByteString(i));
			}
			for (int i = 0; i < params_.size(); ++i) {
				output.writeBytes(4, params_.get(i));
			}
			getUnknownFields().writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if ((bitField0_ & 0x1) == 0x1) {
				size += CodedOutputStream.computeInt32Size(1, rescode_);
			}
			if ((bitField0_ & 0x2) == 0x2) {
				size += CodedOutputStream.computeBytesSize(2, getResmsgBytes());
			}
			int dataSize = 0;
			for (int i = 0; i < action_.size(); ++i) {
				dataSize += CodedOutputStream.computeBytesSizeNoTag(
						action_.getByteString(i));
			}
			size += dataSize;
			size += 1 * getActionList().size();
			dataSize = 0;
			for (int i = 0; i < params_.size(); ++i) {
				dataSize += CodedOutputStream
						.computeBytesSizeNoTag(params_.get(i));
			}
			size += dataSize;
			size += 1 * getParamsList().size();
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static RspPacket parseFrom(final ByteString data)
				throws InvalidProtocolBufferException {
			return RspPacket.PARSER.parseFrom(data);
		}

		public static RspPacket parseFrom(final ByteString data,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return RspPacket.PARSER.parseFrom(data, extensionRegistry);
		}

		public static RspPacket parseFrom(final byte[] data)
				throws InvalidProtocolBufferException {
			return RspPacket.PARSER.parseFrom(data);
		}

		public static RspPacket parseFrom(final byte[] data,
				final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return RspPacket.PARSER.parseFrom(data, extensionRegistry);
		}

		public static RspPacket parseFrom(final InputStream input)
				throws IOException {
			return RspPacket.PARSER.parseFrom(input);
		}

		public static RspPacket parseFrom(final InputStream input,
				final ExtensionRegistryLite extensionRegistry) throws IOException {
			return RspPacket.PARSER.parseFrom(input, extensionRegistry);
		}

		public static RspPacket parseDelimitedFrom(final InputStream input)
				throws IOException {
			return RspPacket.PARSER.parseDelimitedFrom(input);
		}

		public static RspPacket parseDelimitedFrom(final InputStream input,
				final ExtensionRegistryLite extensionRegistry) throws IOException {
			return RspPacket.PARSER
					.parseDelimitedFrom(input, extensionRegistry);
		}

		public static RspPacket parseFrom(final CodedInputStream input)
				throws IOException {
			return RspPacket.PARSER.parseFrom(input);
		}

		public static RspPacket parseFrom(final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry) throws IOException {
			return RspPacket.PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(final RspPacket prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(final BuilderParent parent) {
			final Builder builder = new Builder(parent);
			return builder;
		}

		static {
			defaultInstance = new RspPacket(true);
			RspPacket.PARSER = new AbstractParser<RspPacket>() {
				public RspPacket parsePartialFrom(final CodedInputStream input,
						final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new RspPacket(input, extensionRegistry);
				}
			};
			RspPacket.defaultInstance.initFields();
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements RspPacketOrBuilder {
			private int bitField0_;
			private int rescode_;
			private Object resmsg_;

			private LazyStringList action_;

			private List<ByteString> params_;

			public static final Descriptors.Descriptor getDescriptor() {
				return Packet.internal_static_RspPacket_descriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return Packet.internal_static_RspPacket_fieldAccessorTable
						.ensureFieldAccessorsInitialized(RspPacket.class,
								Builder.class);
			}

			private Builder() {
				resmsg_ = "";
				action_ = LazyStringArrayList.EMPTY;
				params_ = Collections.emptyList();
				this.maybeForceBuilderInitialization();
			}

			private Builder(final BuilderParent parent) {
				super(parent);
				resmsg_ = "";
				action_ = LazyStringArrayList.EMPTY;
				params_ = Collections.emptyList();
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			@Override
			public Builder clear() {
				super.clear();
				rescode_ = 0;
				bitField0_ &= 0xFFFFFFFE;
				resmsg_ = "";
				bitField0_ &= 0xFFFFFFFD;
				action_ = LazyStringArrayList.EMPTY;
				bitField0_ &= 0xFFFFFFFB;
				params_ = Collections.emptyList();
				bitField0_ &= 0xFFFFFFF7;
				return this;
			}

			@Override
			public Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return getDescriptor();
			}

			@Override
			public RspPacket getDefaultInstanceForType() {
				return RspPacket.getDefaultInstance();
			}

			public RspPacket build() {
				final RspPacket result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public RspPacket buildPartial() {
				final RspPacket result = new RspPacket(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 0x1) {
					to_bitField0_ |= 0x1;
				}
				result.rescode_ = rescode_;
				if ((from_bitField0_ & 0x2) == 0x2) {
					to_bitField0_ |= 0x2;
				}
				result.resmsg_ = resmsg_;
				if ((bitField0_ & 0x4) == 0x4) {
					action_ = new UnmodifiableLazyStringList(action_);
					bitField0_ &= 0xFFFFFFFB;
				}
				result.action_ = action_;
				if ((bitField0_ & 0x8) == 0x8) {
					params_ = Collections.unmodifiableList(params_);
					bitField0_ &= 0xFFFFFFF7;
				}
				result.params_ = params_;
				result.bitField0_ = to_bitField0_;
				this.onBuilt();
				return result;
			}

			public Builder mergeFrom(final Message other) {
				if (other instanceof RspPacket) {
					return this.mergeFrom((RspPacket) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public Builder mergeFrom(final RspPacket other) {
				if (other == RspPacket.getDefaultInstance()) {
					return this;
				}
				if (other.hasRescode()) {
					this.setRescode(other.getRescode());
				}
				if (other.hasResmsg()) {
					bitField0_ |= 0x2;
					resmsg_ = other.resmsg_;
					this.onChanged();
				}
				if (!other.action_.isEmpty()) {
					if (action_.isEmpty()) {
						action_ = other.action_;
						bitField0_ &= 0xFFFFFFFB;
					}
					else {
						this.ensureActionIsMutable();
						action_.addAll(other.action_);
					}
					this.onChanged();
				}
				if (!other.params_.isEmpty()) {
					if (params_.isEmpty()) {
						params_ = other.params_;
						bitField0_ &= 0xFFFFFFF7;
					}
					else {
						this.ensureParamsIsMutable();
						params_.addAll(other.params_);
					}
					this.onChanged();
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return this.hasRescode() && this.hasResmsg();
			}

			public Builder mergeFrom(final CodedInputStream input,
					final ExtensionRegistryLite extensionRegistry) throws IOException {
				RspPacket parsedMessage = null;
				try {
					parsedMessage = RspPacket.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (RspPacket) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			public boolean hasRescode() {
				return (bitField0_ & 0x1) == 0x1;
			}

			public int getRescode() {
				return rescode_;
			}

			public Builder setRescode(final int value) {
				bitField0_ |= 0x1;
				rescode_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearRescode() {
				bitField0_ &= 0xFFFFFFFE;
				rescode_ = 0;
				this.onChanged();
				return this;
			}

			public boolean hasResmsg() {
				return (bitField0_ & 0x2) == 0x2;
			}

			public String getResmsg() {
				final Object ref = resmsg_;
				if (!(ref instanceof String)) {
					final String s = ((ByteString) ref).toStringUtf8();
					resmsg_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getResmsgBytes() {
				final Object ref = resmsg_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					resmsg_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setResmsg(final String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x2;
				resmsg_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearResmsg() {
				bitField0_ &= 0xFFFFFFFD;
				resmsg_ = RspPacket.getDefaultInstance().getResmsg();
				this.onChanged();
				return this;
			}

			public Builder setResmsgBytes(final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x2;
				resmsg_ = value;
				this.onChanged();
				return this;
			}

			private void ensureActionIsMutable() {
				if ((bitField0_ & 0x4) != 0x4) {
					action_ = new LazyStringArrayList(action_);
					bitField0_ |= 0x4;
				}
			}

			public List<String> getActionList() {
				return Collections.unmodifiableList(action_);
			}

			public int getActionCount() {
				return action_.size();
			}

			public String getAction(final int index) {
				return action_.get(index);
			}

			public ByteString getActionBytes(final int index) {
				return action_.getByteString(index);
			}

			public Builder setAction(final int index, final String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureActionIsMutable();
				action_.set(index, value);
				this.onChanged();
				return this;
			}

			public Builder addAction(final String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureActionIsMutable();
				action_.add(value);
				this.onChanged();
				return this;
			}

			public Builder addAllAction(final Iterable<String> values) {
				this.ensureActionIsMutable();
				GeneratedMessage.Builder.addAll(values, action_);
				this.onChanged();
				return this;
			}

			public Builder clearAction() {
				action_ = LazyStringArrayList.EMPTY;
				bitField0_ &= 0xFFFFFFFB;
				this.onChanged();
				return this;
			}

			public Builder addActionBytes(final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureActionIsMutable();
				action_.add(value);
				this.onChanged();
				return this;
			}

			private void ensureParamsIsMutable() {
				if ((bitField0_ & 0x8) != 0x8) {
					params_ = new ArrayList<ByteString>(params_);
					bitField0_ |= 0x8;
				}
			}

			public List<ByteString> getParamsList() {
				return Collections.unmodifiableList(params_);
			}

			public int getParamsCount() {
				return params_.size();
			}

			public ByteString getParams(final int index) {
				return params_.get(index);
			}

			public Builder setParams(final int index, final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureParamsIsMutable();
				params_.set(index, value);
				this.onChanged();
				return this;
			}

			public Builder addParams(final ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.ensureParamsIsMutable();
				params_.add(value);
				this.onChanged();
				return this;
			}

			public Builder addAllParams(
					final Iterable<? extends ByteString> values) {
				this.ensureParamsIsMutable();
				GeneratedMessage.Builder.addAll(values, params_);
				this.onChanged();
				return this;
			}

			public Builder clearParams() {
				params_ = Collections.emptyList();
				bitField0_ &= 0xFFFFFFF7;
				this.onChanged();
				return this;
			}
		}
	}

	public interface RspPacketOrBuilder extends MessageOrBuilder {
		boolean hasRescode();

		int getRescode();

		boolean hasResmsg();

		String getResmsg();

		ByteString getResmsgBytes();

		List<String> getActionList();

		int getActionCount();

		String getAction(final int p0);

		ByteString getActionBytes(final int p0);

		List<ByteString> getParamsList();

		int getParamsCount();

		ByteString getParams(final int p0);
	}
}
