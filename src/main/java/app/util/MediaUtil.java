/*
 * Collects unrelated static helpers and stateless singleton objects that implement many small
 * interfaces. The media helpers walk SEI messages in a byte buffer, hand qualifying caption bytes
 * to every track output, and build AVC and HEVC codec strings. Other statics check a permission
 * together with its app-op, resolve a ViewModel from a store owner, read and write typed Bundle
 * values, guard tracing by API level, log with a shared tag prefix, and convert between result and
 * state objects. Most interface methods return a fixed answer or pass their argument through, so
 * any instance can be handed wherever one of those interfaces is expected.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import f7.AdLogger;

import f8.AsJsonConverter;
import f8.CeaExtractor;
import f8.CodecInfo;
import f8.CodecPatterns;
import f8.CodecResolver;
import f8.Extractor;
import f8.ExtractorFactory;
import f8.JsonParser;
import f8.MediaSample;
import f8.MessageLogger;
import f8.ParsableBytes;
import f8.PlatformUtil;
import f8.SignalLogger;
import f8.StreamSink;
import f8.TimeAdjuster;
import f8.TrackOutput;
import f8.WrappedFilter;
import f8.WriteTarget;
import f8.Writer;
import f8.ZeroFilter;

import java.io.Closeable;
import java.util.regex.Pattern;

import m8.CaptionReader;
import m8.ConfigHolder;
import m8.SeiParser;

import org.json.JSONException;
import org.json.JSONObject;

import s8.ConfigKey;
import s8.ConfigRegistry;
import s8.Releasable;

import saveit.whatsappstatussaver.whatsappsaver.R;

import w5.Filter;

public final class MediaUtil implements ValueParser, ExtractorFactory, JsonParser, Writer, CodecResolver, w6.DefaultConfigProvider, SignalLogger, TimeAdjuster, AsJsonConverter, Releasable {
   /**
    * The class has no instance fields, so these six instances behave identically.
    */
   public static final MediaUtil instanceOne = new MediaUtil();
   public static final MediaUtil instanceTwo = new MediaUtil();
   public static final MediaUtil instanceThree = new MediaUtil();
   public static final ZeroFilter zeroFilter = new ZeroFilter(0);
   public static final StreamSink sharedFactory = new StreamSink();
   public static final MediaUtil instanceFour = new MediaUtil();
   public static final MediaUtil instanceFive = new MediaUtil();
   public static final SeiParser seiParser = new SeiParser();
   public static final CaptionReader captionReader = new CaptionReader();
   public static final int[] cardViewAttrs = new int[]{16843071, 16843072, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};
   public static final MediaUtil instanceSix = new MediaUtil();
   /**
    * The four-byte sequence matched by isNalStartCode.
    */
   public static final byte[] NAL_START_CODE = new byte[]{0, 0, 0, 1};
   /**
    * Indexed by the HEVC profile space 0 to 3, where space 0 adds no prefix; any larger index
    * throws ArrayIndexOutOfBoundsException.
    */
   public static final String[] CODEC_PROFILE_LETTERS = new String[]{"", "A", "B", "C"};

   /**
    * Reads one SEI message per pass while more than one unread byte remains: payload type, payload
    * size, then possibly caption data. The position is reset to the payload end after each
    * message, so parseCaptionData may consume any amount without desynchronising the loop.
    */
   public static void parseSeiMessages(long timeUs, ParsableBytes bytes, TrackOutput[] outputs) {
      while(bytes.limit - bytes.position > 1) {
         // Payload type and size are each a run of 0xFF bytes plus a final byte; -1 marks running out of data.
         int payloadType = 0;

         int b;
         do {
            if (bytes.limit - bytes.position == 0) {
               payloadType = -1;
               break;
            }
            b = bytes.readUnsignedByte();
            // For the bytes FF FF 05 the type sums to 255 + 255 + 5 = 515.
            payloadType += b;
         } while (b == 255);

         int payloadSize = 0;

         do {
            if (bytes.limit - bytes.position == 0) {
               payloadSize = -1;
               break;
            }
            b = bytes.readUnsignedByte();
            payloadSize += b;
         } while (b == 255);

         // When payloadSize is -1 this sum is computed but replaced below.
         int nextPayloadPosition = bytes.position + payloadSize;
         // Covers both running out of bytes inside the header and a declared size past the limit;
         // jumping to the limit also ends the outer loop.
         if (payloadSize == -1 || payloadSize > bytes.limit - bytes.position) {
            MessageLogger.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
            nextPayloadPosition = bytes.limit;
         } else if (payloadType == 4 && payloadSize >= 8) {
            int countryCode = bytes.readUnsignedByte();
            int providerCode = bytes.readUnsignedShort();
            int userIdentifier = 0;
            // Provider 49 has a four-byte identifier before the data type byte, while provider 47
            // has one extra byte after it, skipped below.
            if (providerCode == 49) {
               userIdentifier = bytes.readIntBe();
            }

            int userDataType = bytes.readUnsignedByte();
            if (providerCode == 47) {
               bytes.skipBytes(1);
            }

            // Caption data is forwarded only for this exact header combination, and for provider
            // 49 the identifier must also match.
            boolean processed = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataType == 3;
            if (providerCode == 49) {
               processed &= userIdentifier == 1195456820;
            }

            if (processed) {
               parseCaptionData(timeUs, bytes, outputs);
            }
         }

         // Advances to the computed end no matter how many bytes parseCaptionData consumed.
         bytes.setPosition(nextPayloadPosition);
      }

   }

   /**
    * Bit 0x40 of the header byte flags caption data and its low five bits count three-byte
    * entries; for example, header 0x45 gives 5 × 3 = 15 bytes.
    */
   public static void parseCaptionData(long timeUs, ParsableBytes bytes, TrackOutput[] outputs) {
      int headerByte = bytes.readUnsignedByte();
      if ((headerByte & 64) != 0) {
         bytes.skipBytes(1);
         int ccCount = (headerByte & 31) * 3;
         int startPosition = bytes.position;

         for(TrackOutput output : outputs) {
            // Rewinds before each output so every output receives the same ccCount bytes.
            bytes.setPosition(startPosition);
            output.sampleData(bytes, ccCount);
            // When timeUs equals this sentinel, the data is written but no sample metadata is
            // committed.
            if (timeUs != -9223372036854775807L) {
               output.sampleMetadata(timeUs, 1, ccCount, 0, null);
            }
         }
      }

   }

   /**
    * Returns 0 when allowed, -1 when the runtime permission is denied or no package exists for the
    * uid, and -2 when the permission is granted but its app-op is not allowed. The app-op check
    * runs only on API 23 and later, and only when the permission maps to an op.
    */
   public static int checkPermission(Context context, String str) {
      boolean allowed;
      int myPid = android.os.Process.myPid();
      int myUid = android.os.Process.myUid();
      String packageName = context.getPackageName();
      int permissionResult = context.checkPermission(str, myPid, myUid);
      if (permissionResult == -1) {
         return -1;
      }
      int sdkInt = Build.VERSION.SDK_INT;
      String op = sdkInt >= 23 ? d0.AppOpsCompat.Api23.permissionToOp(str) : null;
      if (op != null) {
         // Falls back to the first package registered for this uid when the context reports no
         // package name.
         if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
               return -1;
            }
            packageName = packagesForUid[0];
         }
         // isSelf holds only when packageName is the context's own package name.
         boolean isSelf = android.os.Process.myUid() == myUid && o0.ObjectsHelper.equals(context.getPackageName(), packageName);
         if (isSelf) {
            // On API 29 and later the op is checked for the calling uid, and only if that gives 0
            // is it checked again for this uid and the op package name; both must give 0.
            if (sdkInt >= 29) {
               AppOpsManager manager = d0.AppOpsCompat.Api29.getAppOpsManager(context);
               int mode = d0.AppOpsCompat.Api29.checkOp(manager, op, Binder.getCallingUid(), packageName);
               if (mode == 0) {
                  mode = d0.AppOpsCompat.Api29.checkOp(manager, op, myUid, d0.AppOpsCompat.Api29.getOpPackageName(context));
               }
               allowed = mode == 0;
            } else {
               allowed = d0.AppOpsCompat.checkOp(context, op, packageName) == 0;
            }
         } else {
            allowed = d0.AppOpsCompat.checkOp(context, op, packageName) == 0;
         }
         if (!allowed) {
            return -2;
         }
      }
      // Also reached when the permission has no associated app-op.
      return 0;
   }

   public static String tag(String str) {
      return cb.TextUtil.concat("TransportRuntime.", str);
   }

   /**
    * Takes the ViewModelStore from the explicit from supplier first, then from a FragmentActivity
    * or Fragment owner, and throws IllegalStateException otherwise. The instance comes from a
    * ViewModelProvider whose factory is bound to the container's scope and these parameters.
    */
   public static final ViewModel getViewModel(app.di.Container container, le.ViewModelParameters parameters) {
      androidx.lifecycle.m_2 owner = parameters.owner;
      ed.Function0Callback from = parameters.from;
      ViewModelStore store;
      if (from != null) {
         store = ((ViewModelStoreOwner) from.invoke()).getViewModelStore();
      } else if (owner instanceof FragmentActivity) {
         store = ((FragmentActivity) owner).getViewModelStore();
      } else if (owner instanceof Fragment) {
         store = ((Fragment) owner).getViewModelStore();
      } else {
         String message = android.support.v4.media.c_2.d("Can't getByClass ViewModel '").append(parameters.clazz).append("' on ")
                 .append(owner)
                 .append(" - Is not a FragmentActivity nor a Fragment neither a valid ViewModelStoreOwner")
                 .toString();
         throw new IllegalStateException(message.toString());
      }
      ve.Scope scope = container.scope;
      ViewModelProvider provider = new ViewModelProvider(store, new le.ViewModelFactory(scope, parameters));
      Class instanceClass = androidx.lifecycle.i0_2.l(parameters.clazz);
      // Read only so that the loader class is initialised before its logger is used.
      app.di.ModuleLoader.ModuleOptions options = app.di.ModuleLoader.defaultContainer;
      ViewModel viewModel;
      // With debug logging on, the lookup runs inside ViewModelGetter and is timed; otherwise
      // provider.get is called directly, keyed by the qualifier's string when one is given.
      if (app.di.ModuleLoader.defaultRegistry.isLoggable(logging.Level.DEBUG)) {
         app.di.ModuleLoader.defaultRegistry.debug("!- ViewModelProvider getting instance");
         wc.TimedValue each = Timing.measureDuration(new le.ViewModelGetter(provider, parameters, instanceClass));
         ViewModel viewModel2 = (ViewModel) each.value;
         double elapsed = ((Number) each.duration).doubleValue();
         app.di.ModuleLoader.defaultRegistry.debug("!- ViewModelProvider got instance in " + elapsed);
         viewModel = viewModel2;
      } else {
         ue.Qualifier qualifier = parameters.qualifier;
         viewModel = qualifier != null ? provider.get(qualifier.toString(), instanceClass) : provider.get(instanceClass);
      }
      return viewModel;
   }

   @Override
   public Object get() {
      // Read only so that the registry class is initialised before the defaults are built.
      ConfigKey defaultKey = ConfigRegistry.DEFAULT;
      return ConfigHolder.DEFAULTS.createDefaultConfig().getValue();
   }

   /**
    * Returns the default obj when the key is absent or maps to null; subclasses of cls are
    * accepted, and any other present type throws instead of falling back.
    */
   public static Object getBundleValue(Bundle bundle, String str, Class cls, Object obj) {
      Object obj2 = bundle.get(str);
      if (obj2 == null) {
         return obj;
      }
      if (cls.isAssignableFrom(obj2.getClass())) {
         return obj2;
      }
      throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", str, cls.getCanonicalName(), obj2.getClass().getCanonicalName()));
   }

   /**
    * Writes under the fixed key "value": Double and Long keep their numeric type, anything else is
    * stored as its toString, so Integer 5 becomes "5"; a null obj throws NullPointerException.
    */
   public static void putValue(Bundle bundle, Object obj) {
      if (obj instanceof Double) {
         bundle.putDouble("value", ((Double) obj).doubleValue());
      } else if (obj instanceof Long) {
         bundle.putLong("value", ((Long) obj).longValue());
      } else {
         bundle.putString("value", obj.toString());
      }
   }

   /**
    * Trace calls exist only from API 18; endSection uses the same guard, so begin and end stay
    * balanced on every device.
    */
   public static void beginSection(String str) {
      if (t6.CommonUtil.sdkInt >= 18) {
         Trace.beginSection(str);
      }
   }

   /**
    * Each value becomes two uppercase hex digits; for example, 100, 0 and 40 give avc1.640028.
    */
   public static String buildAvcCodecString(int profileIdc, int progressiveSourceFlag, int levelIdc) {
      return String.format("avc1.%02X%02X%02X", profileIdc, progressiveSourceFlag, levelIdc);
   }

   /**
    * Builds the base string, then appends constraint bytes as .XX with trailing zero bytes
    * dropped. For example, space 0, tier false, profile 1, compat 6, level 93 and constraints
    * {0xB0,0,0,0,0,0} give hvc1.1.6.L93.B0.
    */
   public static String buildHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc, int profileCompatibilityFlags, int[] constraintBytes, int levelIdc) {
      StringBuilder stringBuilder = new StringBuilder(t6.CommonUtil.format("hvc1.%s%d.%X.%c%d", CODEC_PROFILE_LETTERS[profileSpace], profileIdc, profileCompatibilityFlags, tierFlag ? 'H' : 'L', levelIdc));
      int constraintBytesStartIndex = constraintBytes.length;

      // Zeros before the last non-zero byte are kept, and all-zero constraints append nothing.
      while(constraintBytesStartIndex > 0 && constraintBytes[constraintBytesStartIndex - 1] == 0) {
         --constraintBytesStartIndex;
      }

      for(int i = 0; i < constraintBytesStartIndex; ++i) {
         stringBuilder.append(String.format(".%02X", constraintBytes[i]));
      }

      return stringBuilder.toString();
   }

   /**
    * With no pending th, a close failure propagates; with a pending th, a close failure is passed
    * with th to a helper instead of being thrown from here.
    */
   public static final void closeFinally(Closeable closeable, Throwable th) {
      try {
         if (th == null) {
            closeable.close();
         } else {
            try {
               closeable.close();
            } catch (Throwable th2) {
               androidx.appcompat.widget.n_2.b(th, th2);
            }
         }
      } catch (Throwable undeclared) {
         // sneakyThrow itself throws the original throwable, so this throw is never reached.
         throw sneakyThrow(undeclared);
      }

   }

   /**
    * str2 is a format string; String.format throws IllegalFormatException if it does not fit the
    * argument.
    */
   public static void logDebug(String str, String str2, Object obj) {
      Log.d(tag(str), String.format(str2, obj));
   }

   public static void logDebugArgs(String str, String str2, Object... paramVarArgs) {
      Log.d(tag(str), String.format(str2, paramVarArgs));
   }

   public static void logError(String str, String str2, Throwable th) {
      Log.e(tag(str), str2, th);
   }

   public static void endSection() {
      if (t6.CommonUtil.sdkInt >= 18) {
         Trace.endSection();
      }
   }

   public static void logInfo(String str) {
      Log.i(tag("CctTransportBackend"), str);
   }

   /**
    * Returns false unless more than four bytes remain after offset; for example, length 8 with
    * offset 4 leaves four bytes and returns false even if they match.
    */
   public static boolean isNalStartCode(byte[] data, int offset) {
      if (data.length - offset <= 4) {
         return false;
      }

      for(int i = 0; i < 4; ++i) {
         if (data[offset + i] != NAL_START_CODE[i]) {
            return false;
         }
      }

      return true;
   }

   /**
    * Maps 2xx and 4xx to 0, and 3xx plus everything else, including 5xx and values below 200, to
    * 1; for example, 404 gives 0 and 503 gives 1.
    */
   public static int classifyHttpStatus(int status) {
      return status >= 200 && status <= 299 ? 0 : (status >= 300 && status <= 399 ? 1 : (status >= 400 && status <= 499 ? 0 : 1));
   }

   /**
    * An nd.Failure becomes a failure result built from its exception; any other object passes
    * through unchanged.
    */
   public static final Object recoverResult(Object obj) {
      if (obj instanceof nd.Failure) {
         obj = b1.ResultFactory.createFailure(((nd.Failure) obj).exception);
      }
      return obj;
   }

   /**
    * A failed result becomes nd.Failure; a success is paired with the callback when one is given
    * and otherwise returned as is.
    */
   public static final Object toState(Object obj, ed.Function1Callback function1Callback) {
      Throwable error = wc.Result.exceptionOrNull(obj);
      if (error == null) {
         if (function1Callback != null) {
            obj = new nd.CompletedWithCallback(obj, function1Callback);
         }
      } else {
         obj = new nd.Failure(error);
      }
      return obj;
   }

   /**
    * Shifts 0 to 3 up by one; any other value, including negatives, maps to 0.
    */
   public static int toOneBased(int value) {
      switch(value) {
      case 0:
         return 1;
      case 1:
         return 2;
      case 2:
         return 3;
      case 3:
         return 4;
      default:
         return 0;
      }
   }

   /**
    * Builds a new CeaExtractor on each call, so callers never share extractor state.
    */
   @Override
   public Extractor[] createExtractors() {
      return new Extractor[]{new CeaExtractor()};
   }

   @Override
   public Object parseJson(JSONObject jsonObject) {
      return jsonObject;
   }

   @Override
   public void writeTo(Object obj, WriteTarget target) {
      MediaSample sample = (MediaSample) obj;
   }

   @Override
   public void release() {
   }

   /**
    * Returns 1 for names with either listed prefix, -1 for the named raw audio decoder below API
    * 26, and 0 otherwise.
    */
   @Override
   public int getCodecSupport(Object obj) {
      CodecInfo codecInfo = (CodecInfo) obj;
      // Read only so that the pattern holder is initialised.
      Pattern pattern = CodecPatterns.pattern;
      return codecInfo.name.startsWith("OMX.google") || codecInfo.name.startsWith("c2.android") ? 1 : (PlatformUtil.sdkInt >= 26 || !codecInfo.name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? 0 : -1);
   }

   @Override
   public Object logSignals(Object obj) throws JSONException {
      JSONObject jsonObject = (JSONObject) obj;
      AdLogger.log("Ad request signals:");
      // Pretty-prints with an indentation of two spaces.
      AdLogger.log(jsonObject.toString(2));
      return jsonObject;
   }

   /**
    * Reads a point as two numbers, optionally wrapped in an array, and treats them as percentages
    * of scale; for example, [50, 25] with scale 2 gives (1.0, 0.5).
    */
   @Override
   public Object parse(c3.JsonReader gson, float scale) throws c3.JsonReaderException {
      // A token value of 1 marks the start of an array.
      boolean isArray = gson.peek() == 1;
      if (isArray) {
         gson.beginArray();
      }
      float x = (float) gson.nextDouble();
      float y = (float) gson.nextDouble();
      // Discards any values after the first two, such as a third coordinate.
      while (gson.hasNext()) {
         gson.skipValue();
      }
      if (isArray) {
         gson.endArray();
      }
      return new e3.Vec2((x / 100.0f) * scale, (y / 100.0f) * scale);
   }

   @Override
   public long passThrough(long timeUs) {
      return timeUs;
   }

   @Override
   public JSONObject asJson(Object obj) {
      return (JSONObject) obj;
   }

   public Filter wrapSources(Filter... callback) {
      return new WrappedFilter(callback, 2);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown unchanged
      // whatever its type.
      throw (T) thrown;
   }
}
