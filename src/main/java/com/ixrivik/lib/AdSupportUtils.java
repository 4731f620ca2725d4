/*
 * Collects static helpers for a paged reader app and the ad and async code around it. They cover
 * instant-app detection cached per application context, ad debug-logging and FIPS checks, and
 * closed-caption extraction from SEI payloads. They also chain futures, add timeouts and load
 * preferences, colors and encrypted assets. The page helpers share static state: pageTable rows
 * are read at column 1 and column 2, and minPage and maxPage bound the displayed numbers.
 * overlayView and its two TextViews must be assigned before togglePageOverlay or refreshPageLabels
 * runs. Abstract compare-and-set, getter and node-update methods are left for subclasses to
 * supply.
 */
package com.ixrivik.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ixrivik.lib.book.simple.Main;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

//--------------------------------------------------------------
// Class with utility methods for application

public abstract class AdSupportUtils {

    /**
     * Its visibility is flipped by togglePageOverlay, and refreshPageLabels only writes the labels
     * while it is VISIBLE.
     */
    public static View overlayView;
    public static TextView currentPageView;
    public static TextView totalPageView;
    public static Context appContext;
    /**
     * Holds the last isInstantApp answer, valid only while appContext is the same object as the
     * caller's application context.
     */
    public static Boolean instantAppCache;
    public static int reserveCounterR;
    public static int reserveCounterS;
    public static int reserveCounterT;
    /**
     * minPage and maxPage bound formatPageNumber, so stored page minPage shows as 1 and maxPage
     * shows as maxPage - minPage + 1.
     */
    public static int minPage;
    public static int maxPage;
    public static String currentTitle;
    /**
     * findPageIndex skips rows whose column 1 is blank and compares column 2 as an integer;
     * getPageNumberAt returns column 1 and getPageTitleAt returns column 2.
     */
    public static String[][] pageTable;
    public static int pageCount;
    public static int flipState;

    public static final StateSymbol COMPLETING_ALREADY = new StateSymbol(10, "COMPLETING_ALREADY");
    public static final StateSymbol COMPLETING_WAITING_CHILDREN = new StateSymbol(10, "COMPLETING_WAITING_CHILDREN");
    public static final StateSymbol COMPLETING_RETRY = new StateSymbol(10, "COMPLETING_RETRY");
    public static final StateSymbol TOO_LATE_TO_CANCEL = new StateSymbol(10, "TOO_LATE_TO_CANCEL");
    public static final StateSymbol SEALED = new StateSymbol(10, "SEALED");
    public static final EmptyState FALSE = new EmptyState(false);
    public static final EmptyState TRUE = new EmptyState(true);
    public static final int[] LEVEL_TABLE = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] EMPTY_INTS = new int[0];
    public static final int[] EMPTY_OFFSETS = new int[0];
    public static final DispatchCallback CALLBACK_4 = new DispatchCallback(4);
    public static final DispatchCallback CALLBACK_18 = new DispatchCallback(18);
    public static final DispatchFunction FUNCTION_2 = new DispatchFunction(2);
    public static final DispatchFunction FUNCTION_15 = new DispatchFunction(15);
    public static final DispatchFunction FUNCTION_23 = new DispatchFunction(23);

    public AdSupportUtils() {
    }

    public AdSupportUtils(int mode) {
    }

    public AdSupportUtils(Object owner) {
    }

    public abstract void onSecondaryThreadChanged(AsyncWaiterNode node, Thread thread);

    public abstract void onSecondaryPairChanged(AsyncWaiterNode node, AsyncWaiterNode next);

    public abstract void onPrimaryPairChanged(WaiterNode node, WaiterNode next);

    public abstract void onPrimaryThreadChanged(WaiterNode node, Thread thread);

    /**
     * Synchronized so the cache check and refill happen as one step across threads.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();

        // A hit needs an identical application context, so a different context forces the check to
        // run again.
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        } else {
            // Clearing first means that if the platform query throws, the cache stays null and the
            // next call retries instead of reusing a stale answer.
            instantAppCache = null;
            if (PlatformSupport.isAtLeastOreo()) {
                instantAppCache = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // Below Oreo, the presence of this runtime class on the caller's class loader
                    // is taken to mean the app runs as an instant app.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantAppCache = Boolean.TRUE;
                } catch (ClassNotFoundException classNotFoundException) {
                    instantAppCache = Boolean.FALSE;
                }
            }

            // The context is recorded only after a result exists, which ties the cache to it.
            appContext = applicationContext;
            return instantAppCache;
        }
    }

    /**
     * Does anything only when the debugLogging flag is on and developer options are enabled on the
     * device. It then starts the updater only if logging is not already enabled.
     */
    public static void updateAdDebugLogging(Context context) {
        if ((Boolean) AdFlags.debugLogging.get()) {
            int developmentSettings;
            try {
                // The default of 0 makes a missing setting count as disabled; a lookup failure is
                // logged and ends the method.
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception settingsError) {
                AdLog.warn("Fail to determine debug setting.", settingsError);
                return;
            }
            if (developmentSettings != 0) {
                boolean loggingEnabled;
                // The enabled flag is read under DebugLogState.lock so the read agrees with any
                // writer holding that lock.
                synchronized (DebugLogState.lock) {
                    loggingEnabled = DebugLogState.enabled;
                }
                if (!loggingEnabled) {
                    PendingResult update = new DebugLogUpdater(context).update();
                    AdLog.info("Updating ad debug logging enablement.");
                    // Failure of the pending update is only logged, so this method never waits on
                    // it or throws from it.
                    TaskLogging.logFailure(update, "AdDebugLogUpdater.updateEnablement");
                }
            }
        }
    }

    /**
     * A null reference skips the call. RemoteException and NullPointerException from the listener
     * are logged and swallowed, while any other exception propagates.
     */
    public static <T> void invokeListenerSafely(AtomicReference<T> target, ListenerCall action) {
        T value = target.get();
        if (null == value) {
            return;
        }

        try {
            action.call(value);
        } catch (RemoteException error) {
            AdLog.error("#007 Could not call remote method.", error);
        } catch (NullPointerException throwable) {
            AdLog.warn("NullPointerException occurs when invoking a method from a delegating listener.", throwable);
        }
    }

    /**
     * Mode 1 is compatible only when FIPS-only mode is off. Any other mode is compatible unless
     * FIPS-only mode is on and Conscrypt is absent or not a FIPS BoringSSL build.
     */
    public static boolean isFipsCompatible(int mode) {
        if (mode == 1) {
            return !FipsConfig.useOnlyFips();
        } else {
            if (FipsConfig.useOnlyFips()) {
                Boolean fipsBuild;
                try {
                    // Reflection avoids a compile-time dependency on Conscrypt. A missing class or
                    // method, or a failed invoke, is logged and treated as a non-FIPS build.
                    fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                            .invoke(null);
                } catch (Exception e) {
                    FipsConfig.logger.logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build.");
                    fipsBuild = Boolean.FALSE;
                }
                if (!fipsBuild) {
                    return false;
                }
            }
            return true;
        }
    }

    public static ListResult toImmutableList(List list) {
        return new ListResult(true, FrozenList.copyOf(list));
    }

    /**
     * Bit 6 (64) of the first byte flags caption data, and its low five bits count 3-byte groups.
     * For example, byte 69 has the flag set and a count of 5, so 15 bytes go to each output.
     */
    public static void readCeaCaptions(long timeUs, ByteReader buffer, TrackSink[] outputs) {
        int byteCount = buffer.readUnsignedByte();
        if ((byteCount & 64) != 0) {
            int captionBytes = byteCount & 31;
            buffer.skipBytes(1);

            // The start position is saved and restored before each output, so every sink receives
            // the same caption bytes.
            int valid = buffer.position;
            int length = outputs.length;
            for (int i = 0; i < length; i++) {
                int pendingBytes = captionBytes * 3;
                TrackSink output = outputs[i];
                buffer.setPosition(valid);
                output.writeData(pendingBytes, buffer);
                // Sample metadata is written only when timeUs is not the sentinel Long.MIN_VALUE +
                // 1.
                if (timeUs != -9223372036854775807L) {
                    output.writeMetadata(timeUs, 1, pendingBytes, 0, null);
                }
            }

        }
    }

    /**
     * Loops while more than one byte remains. Each message is decoded to a type and size, possibly
     * handed to readCeaCaptions, and then skipped by jumping to nextPos.
     */
    public static void parseSeiNalUnits(long timeUs, ByteReader seiBuffer, TrackSink[] outputs) {
        while (seiBuffer.limit - seiBuffer.position > 1) {

            // Payload type and size are each coded as a run of 255 bytes plus a final byte.
            int seiType = 0;
            int seiTypeByte;
            do {
                // Running out of bytes while reading the type also makes the size loop run out at
                // once, so the message falls into the malformed branch below.
                if (seiBuffer.limit - seiBuffer.position == 0) {
                    seiType = -1;
                    break;
                }
                seiTypeByte = seiBuffer.readUnsignedByte();
                seiType += seiTypeByte;
            } while (seiTypeByte == 255);

            int seiSize = 0;
            int seiSizeByte;
            do {

                if (seiBuffer.limit - seiBuffer.position == 0) {
                    seiSize = -1;
                    break;
                }

                seiSizeByte = seiBuffer.readUnsignedByte();
                // For example, size bytes 255, 255, 3 give a size of 513.
                seiSize += seiSizeByte;
            } while (seiSizeByte == 255);

            int pos = seiBuffer.position;
            int nextPos = pos + seiSize;

            // A missing size, or one that reaches past limit, discards the rest of the unit by
            // jumping to limit, which also ends the loop.
            if (seiSize == -1 || seiSize > (seiBuffer.limit - pos)) {
                MediaLog.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPos = seiBuffer.limit;
            } else if (seiType == 4 && seiSize >= 8) {
                int payloadCountryCode = seiBuffer.readUnsignedByte();
                int payloadProviderCode = seiBuffer.readUnsignedShort();
                int payloadProviderCodeOptional = 0;
                // Provider 49 carries a 4-byte identifier that must equal 1195456820, and provider
                // 47 has one extra byte skipped after the user data type.
                if (payloadProviderCode == 49) {
                    payloadProviderCodeOptional = seiBuffer.readInt();
                }

                int payloadUserDataType = seiBuffer.readUnsignedByte();
                if (payloadProviderCode == 47) {
                    seiBuffer.skipBytes(1);
                }

                boolean cea = payloadCountryCode == 181 && (payloadProviderCode == 49 || payloadProviderCode == 47) && payloadUserDataType == 3;
                if (payloadProviderCode == 49) {
                    cea &= payloadProviderCodeOptional == 1195456820;
                }

                if (cea) {
                    AdSupportUtils.readCeaCaptions(timeUs, seiBuffer, outputs);
                }
            }
            // Repositioning here realigns to the next message however many bytes the caption
            // reader consumed.
            seiBuffer.setPosition(nextPos);
        }
    }

    public abstract AsyncListenerNode getFirstEntry(AsyncFutureState board);

    /**
     * Any failure to load the module is rethrown as ModuleUnavailableException with the original
     * cause kept.
     */
    public static RemoteModule loadDynamiteModule(Context context) throws ModuleUnavailableException {
        try {
            return RemoteModule.load(context, RemoteModule.defaultPolicy, "com.google.android.gms.ads.dynamite");
        } catch (Exception ex) {
            throw new ModuleUnavailableException(ex);
        }
    }

    public abstract void onStartHook();

    public static List newListWithCapacity(int capacity) {
        // Capacity 0 returns the shared immutable empty list, so callers must not add to the
        // result in that case.
        return capacity == 0 ? Collections.emptyList() : new ArrayList(capacity);
    }

    /**
     * Returns the layer itself, registered as input's listener on an executor wrapped together
     * with that layer. The three chaining helpers below follow the same pattern.
     */
    public static CatchingResult submitWithCallback(PendingResult input, Class errorType, ResultFunction callable, Executor executor) {
        CatchingResult layer = new CatchingResult(input, errorType, callable);
        input.addListener(layer, PlatformSupport.wrapExecutor(executor, layer));
        return layer;
    }

    public static AsyncCatchingResult submitWithCallbackAndFallback(PendingResult input, Class errorType, AsyncResultFunction callable, Executor executor) {
        AsyncCatchingResult layer = new AsyncCatchingResult(input, errorType, callable);
        input.addListener(layer, PlatformSupport.wrapExecutor(executor, layer));
        return layer;
    }

    public void onReset() {
    }

    public static CompletedResult wrapNullableValue(Object value) {
        // Null maps to the shared NULL_VALUE instance instead of allocating a wrapper.
        return value == null ? CompletedResult.NULL_VALUE : new CompletedResult(value);
    }

    public static RunnableResult executeTask(AsyncSupplier task, Executor executor) {
        // The wrapper is handed to the executor at once and returned as the handle for its result.
        RunnableResult wrapper = new RunnableResult(task);
        executor.execute(wrapper);
        return wrapper;
    }

    public static TransformedResult chainAsyncResult(PendingResult input, ResultFunction callable, Executor executor) {
        TransformedResult layer = new TransformedResult(input, callable);
        input.addListener(layer, PlatformSupport.wrapExecutor(executor, layer));
        return layer;
    }

    public static AsyncTransformedResult chainCallbackResult(PendingResult input, AsyncResultFunction callable, Executor executor) {
        // Unlike the other chaining helpers here, a null executor fails before the layer is built
        // or input is touched.
        Objects.requireNonNull(executor);
        AsyncTransformedResult layer = new AsyncTransformedResult(input, callable);
        input.addListener(layer, PlatformSupport.wrapExecutor(executor, layer));
        return layer;
    }

    public static PendingResult withTimeout(PendingResult input, long time, TimeUnit unit, ScheduledExecutorService executor) {
        // An input that is already done is returned unchanged, with no timer scheduled.
        if (input.isDone()) {
            return input;
        }
        TimeoutResult wrapper = new TimeoutResult(input);
        // The same task is both scheduled for the delay and added as input's inline listener, so
        // it runs on whichever comes first: timeout or completion. Its scheduled handle is kept in
        // wrapper.timeoutTask.
        DispatchRunnable task = new DispatchRunnable(13, wrapper);
        wrapper.timeoutTask = executor.schedule(task, time, unit);
        input.addListener(task, InlineExecutor.INSTANCE);
        return wrapper;
    }

    public static Object getDoneFuture(Future task) throws ExecutionException {
        // An unfinished future is a precondition failure rather than something to block on.
        if (!task.isDone()) {
            throw new IllegalStateException(TextFormat.format("Future was expected to be done: %s", task));
        } else {
            return FutureUtil.getUninterruptibly(task);
        }
    }


    public static Object getUnchecked(PendingResult task) {
        try {
            return FutureUtil.getUninterruptibly(task);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // The cause is rethrown unchecked: Errors as WrappedError and everything else as
            // WrappedException.
            if (cause instanceof Error) {
                throw new WrappedError((Error) cause);
            } else {
                throw new WrappedException(cause);
            }
        }
    }

    public static void addCallback(PendingResult task, ResultCallback callback, Executor executor) {
        task.addListener(new DispatchTask(task, 9, callback), executor);
    }

    /**
     * Each call bumps the request counter. Once a loaded full-screen ad exists and the counter
     * reaches the configured threshold (2 when the config value is blank), the ad is shown and the
     * counter reset. The task then runs only through the dismiss callback. For example, with a
     * blank config, call 1 runs the task directly and call 2 shows the ad.
     */
    public static void sendAdRequest() {
        ActionCallback task = new ActionCallback(3);
        int requests = ++AdState.requestCount;
        if (AdState.fullScreenAd != null) {
            String image = ConfigValues.get(TextCodec.decode(AdState.class, ""));
            int delay = App.isBlank(image) ? 2 : App.parseNumber(image);
            if (requests >= delay) {
                FullScreenAd service = AdState.fullScreenAd;
                AdDismissListener wrapper = new AdDismissListener(task);
                FullScreenAdImpl adRequest = (FullScreenAdImpl) service;
                try {
                    RemoteAdService remote = adRequest.remoteService;
                    // Without a remote service no dismiss callback is attached, but the ad is
                    // still shown.
                    if (remote != null) {
                        RemoteDismissCallback request = new RemoteDismissCallback(wrapper);
                        remote.setContentCallback(request);
                    }
                } catch (RemoteException remoteError) {
                    AdLog.error("#007 Could not call remote method.", remoteError);
                }
                AdState.fullScreenAd.show(App.activity);
                AdState.requestCount = 0;
                return;
            }
        }
        // Reached whenever no ad is shown, so the follow-up action still runs.
        task.invoke(new Object[0]);

    }

    public static void saveCurrentPage(int page) {
        Prefs.putInt(TextCodec.decode(Main.class, ""), page);
    }


    public abstract void onCleanup();

    public PendingHandler createPendingHandler() {
        return new PendingHandler(this);
    }

    /**
     * Compare-and-set hooks for subclasses; each returns whether the field held the expected value
     * and was replaced.
     */
    public abstract boolean compareAndSetSecond(AsyncFutureState board, AsyncWaiterNode first, AsyncWaiterNode second);

    public abstract boolean compareAndSetFirst(AsyncFutureState board, AsyncListenerNode first, AsyncListenerNode second);

    public abstract boolean compareAndSetValue(AsyncFutureState board, Object first, Object second);

    public abstract boolean compareAndSetListener(FutureState state, ListenerNode expected, ListenerNode update);

    public abstract boolean compareAndSetState(FutureState state, Object expected, Object update);

    public abstract boolean compareAndSetWaiter(FutureState state, WaiterNode expected, WaiterNode update);

    public abstract Map getEntryMap();

    public abstract AsyncWaiterNode getSecondEntry(AsyncFutureState board);

    /**
     * Hiding records pageOverlayHidden and, when ads are ready, shows the ad container and any
     * banner. Showing sets visibility before refreshPageLabels, because that method does nothing
     * unless the overlay is VISIBLE.
     */
    public static void togglePageOverlay() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
            AdState.pageOverlayHidden = true;
            if (AdState.adsReady) {
                if (AdState.bannerView != null) {
                    AdState.bannerView.setVisibility(View.VISIBLE);
                }
                AdState.adContainer.setVisibility(View.VISIBLE);
            }
        } else {
            AdState.pageOverlayHidden = false;
            overlayView.setVisibility(View.VISIBLE);
            refreshPageLabels();
        }
    }

    public static boolean isNightMode() {
        // A stored value of 1 means night mode; the default of 0 keeps it off when nothing is
        // saved.
        return Prefs.getInt(TextCodec.decode(Main.class, ""), 0) == 1;
    }

    public static int loadStoredIntA() {
        // Both stored-int loaders fall back to 1 when no value is saved.
        return Prefs.getInt(TextCodec.decode(Main.class, ""), 1);
    }

    public static int loadStoredIntB() {
        return Prefs.getInt(TextCodec.decode(Main.class, ""), 1);
    }

    public static void refreshPageLabels() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            // The current label is the formatted number mapped through findPageIndex to that row's
            // column 1. A -1 index falls back through getPageNumberAt's range check.
            String totalPageNumber = formatPageNumber(loadStoredIntB());
            totalPageView.setText(totalPageNumber);
            String currentPageNumber = formatPageNumber(loadStoredIntB());
            int pageIndex = findPageIndex(currentPageNumber);
            currentPageNumber = getPageNumberAt(pageIndex);
            currentPageView.setText(currentPageNumber);
        }
    }

    public static void restartActivity(Class toClass) {
        // The current activity is finished before the new one starts, using it as the launching
        // context.
        App.activity.finish();
        App.activity.startActivity(new Intent(App.activity, toClass));
    }

    public static String getPageTitleAt(int index) {
        // Out-of-range indexes, including the -1 from findPageIndex, return a decoded fallback
        // instead of throwing.
        if (index < 0 || index > pageTable.length - 1) {
            return TextCodec.decode(Main.class, "");
        }
        return pageTable[index][2];
    }

    /**
     * Each accent color parses a decoded color string chosen by isNightMode, so it must be a
     * format Color.parseColor accepts.
     */
    public static int getAccentColorA() {
        return Color.parseColor(TextCodec.decode(Main.class, isNightMode() ? "" : ""));
    }

    public static int getAccentColorB() {
        return Color.parseColor(TextCodec.decode(Main.class, isNightMode() ? "" : ""));
    }

    public static int getAccentColorC() {
        return Color.parseColor(TextCodec.decode(Main.class, isNightMode() ? "" : ""));
    }

    public static int getAccentColorD() {
        return Color.parseColor(TextCodec.decode(Main.class, isNightMode() ? "" : ""));
    }

    public static String getPageNumberAt(int index) {
        if (index < 0 || index > pageTable.length - 1) {
            return TextCodec.decode(Main.class, "");
        }
        return pageTable[index][1];
    }

    /**
     * In night mode the bitmap is redrawn through a matrix mapping each RGB channel c to 255 - c
     * while keeping alpha. For example, pixel (200, 50, 0) becomes (55, 205, 255). In day mode, or
     * when loading returns null, the original is returned.
     */
    public static Bitmap loadInvertedBitmap(String encryptedFileName) {
        boolean invert = isNightMode();
        Bitmap original = loadEncryptedBitmap(encryptedFileName);
        if (!invert || original == null) {
            return original;
        }
        float opacity = 1.0F;
        float[] invMatrix = {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, opacity, 0};
        ColorMatrix colorMatrix = new ColorMatrix(invMatrix);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        // Drawing needs a mutable target, so a fresh ARGB_8888 bitmap of the same size receives
        // the filtered copy.
        Bitmap mutable = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutable);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(original, 0, 0, paint);
        return mutable;
    }

    /**
     * The asset name is the digest of prefix plus file name, and the key comes from the digest of
     * file name plus prefix, in the reverse order. Any failure, such as a missing asset, bad key
     * or bad cipher, returns null.
     */
    public static Bitmap loadEncryptedBitmap(String encryptedFileName) {
        try {
            String data = App.getAssetPrefix() + encryptedFileName;
            data = TextCodec.digest(data);

            InputStream assetInputStream = App.appContext.getAssets().open(data);

            String key = (encryptedFileName + App.getAssetPrefix());
            key = TextCodec.digest(key);
            byte[] keyBytes = key.getBytes(TextCodec.decode(Main.class, ""));

            SecretKeySpec cipherKey = new SecretKeySpec(keyBytes, TextCodec.decode(Main.class, ""));
            Cipher cipher = Cipher.getInstance(TextCodec.decode(Main.class, ""));
            cipher.init(Cipher.DECRYPT_MODE, cipherKey);
            CipherInputStream cipherStream = new CipherInputStream(assetInputStream, cipher);
            Bitmap decryptedBitmap = BitmapFactory.decodeStream(cipherStream);
            // Closing the CipherInputStream also closes the underlying asset stream.
            cipherStream.close();
            return decryptedBitmap;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static Typeface loadAssetTypeface() {
        return Typeface.createFromAsset(App.appContext.getAssets(),
                TextCodec.decode(Main.class, ""));
    }

    public static Typeface loadDefaultTypeface() {
        return Typeface.createFromAsset(App.appContext.getAssets(),
                TextCodec.decode(Main.class, ""));
    }

    /**
     * Bit 0 of defaults forces cancelling to false whatever onCancelling says, and bit 1 sets
     * immediately. For example, defaults 3 gives cancelling false and immediately true.
     */
    public static ListenerRegistration registerCompletionListener(BackgroundJob job, boolean onCancelling, CompletionListener listener, int defaults) {
        boolean cancelling = (defaults & 1) != 0 ? false : onCancelling;
        boolean immediately = (defaults & 2) != 0;
        return ((BackgroundJobImpl) job).registerCompletion(cancelling, immediately, listener);
    }


    // Maps a stored page to a 1-based number within [minPage, maxPage]; 0 when out of range.
    public static String formatPageNumber(int storedPage) {
        // With minPage 10 and maxPage 20, stored 10 gives 1 and stored 20 gives 11. Stored 21
        // gives 12, which exceeds 11 and becomes 0, and stored 9 gives 0.
        int page = storedPage - minPage + 1;

        if (page < 0)
            page = 0;

        if (page > maxPage - minPage + 1)
            page = 0;

        // Zero yields decoded fallback text rather than the digit 0.
        return page > 0 ? String.valueOf(page) : TextCodec.decode(Main.class, "");
    }

    /**
     * Rows with a blank column 1 are skipped. The method first looks for an exact match of the
     * parsed number in column 2. Failing that, it scans from the end for the last row whose column
     * 2 is at or below the number, such as index 1 for number 7 when column 2 holds 1, 5, 9. It
     * returns -1 when no row qualifies.
     */
    public static int findPageIndex(String storedPageNumber) {
        int storedPageNumberInteger = App.parseNumber(storedPageNumber);
        for (int index = 0; index < pageTable.length; index++) {

            String pageNumber = pageTable[index][1];
            if (App.isBlank(pageNumber)) continue;

            String endPage = pageTable[index][2];
            int endPageInteger = App.parseNumber(endPage);
            if (storedPageNumberInteger == endPageInteger) return index;
        }
        for (int index = pageTable.length - 1; index >= 0; index--) {
            String page = pageTable[index][1];

            if (App.isBlank(page)) continue;

            String endPage = pageTable[index][2];
            int endPageInteger = App.parseNumber(endPage);

            if (storedPageNumberInteger >= endPageInteger) return index;
        }
        return -1;
    }
}
