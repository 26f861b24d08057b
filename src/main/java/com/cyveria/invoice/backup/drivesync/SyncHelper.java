/*
 * Keeps local business, invoice, estimate, client, item, terms, payment, tax and signature records
 * in step with copies in the Drive appDataFolder. An index file, sync_config.json, lists for each
 * type the packs that hold them; each pack is a zip of taskPack.json plus an optional image zip.
 * sync runs executeSync on a worker: it reads the index, reconciles businesses, turns each pack
 * and each batch of unpacked records into a SyncMission, runs the missions in parallel to merge
 * and re-upload, then rewrites the index and deletes stale Drive files. isSyncThreadRunning gates
 * new runs, mSyncProgress holds the saved progress, and mSyncListenerSet receives main-thread
 * callbacks.
 */
package com.cyveria.invoice.backup.drivesync;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import zip.ZipUtils;

import drive.DriveHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.http.FileContent;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Attachment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.model.Terms;

import app.dialog3.DialogHelper;
import app.dialog3.FileUtils;
import app.dialog3.UriUtils;
import app.dialog3.DateParser;
import app.dialog3.CommonUtils;
import app.dialog3.ToastDismissListener;
import app.invoice.dao.InvoiceRepositoryHolder;
import app.preferences.AppPreferences;

import analytics.Analytics;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import event.EventLogger;

/**
 * Per-run state lives in instance fields, so callers go through getInstance. A run resets that
 * state before using it: executeSync zeroes mSyncProgress, and executeSyncMissionList zeroes the
 * mission-phase counters.
 */
public class SyncHelper {

    public static final String TAG = "SyncHelper";
    /**
     * Largest number of records in one invoice or estimate pack. compareAndCreateMissionList opens
     * a new pack once a batch reaches it, so 120 invoices on a first upload become packs of 50, 50
     * and 20.
     */
    public static final int COUNT_PACK_INV_EST = 50;
    /**
     * Pack size for clients, items, terms, payments and taxes. Their packs carry no images, so far
     * more records fit in one zip.
     */
    public static final int COUNT_PACK_ONLY_TEXT = 3000;
    /**
     * Pack size used for signatures and also for businesses. Both bring image files into their
     * packs.
     */
    public static final int COUNT_PACK_SIGNATURE = 2;
    /**
     * Created lazily by getInstance, with a second null check taken under the class lock.
     */
    public static SyncHelper sInstance;
    /**
     * Main-looper handler that runs listener callbacks and the finish analytics on the UI thread,
     * because the sync itself runs on executor threads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Loop flag for the worker started by progressFakeStart. stopProgressFakeStart and the end of
     * each run clear it, which makes that worker leave its loop.
     */
    private boolean mSyncFakeStart = false;
    /**
     * Loop flag for the worker started by progressFakeEnd; stopProgressFakeEnd clears it.
     */
    private boolean mSyncFakeEnd = false;
    /**
     * Last progress value saved by notifyBackupProgress, in percent. executeSync resets it to 0,
     * and each fake-progress worker reads it once as its starting point. Within a run it only
     * grows, because a value is saved only when its integer part is larger.
     */
    private float mSyncProgress = 0;

    /**
     * Poll ticks counted by isAllMissionFinish since the number of finished missions last changed.
     * It drives the unsaved creep of the bar between completions.
     */
    private float syncTimes = 0;
    /**
     * Number of finished missions seen by the previous isAllMissionFinish poll, used to detect new
     * completions.
     */
    private int syncMissionCount = 0;

    private float restoreProgress = 0;
    private float restoreTimes = 0;
    private int restoreUploadCount = 0;

    /**
     * Supplies the 0 to 9 jitter subtracted from PROGRESS_PART_START for the opening fake-progress
     * span.
     */
    private Random mRandom = new Random();
    /**
     * Set on the caller's thread before the worker is queued, and cleared once executeSync
     * returns. While it is set, sync and autoSync only register the listener.
     */
    private boolean isSyncThreadRunning = false;
    /**
     * Upper bound on the progress spread over the mission phase. isAllMissionFinish gives each
     * completion min(50, 5 × missions) ÷ missions points.
     */
    public static final float PROGRESS_PART_CENTER = 50F;
    public static final float PROGRESS_PART_END = 20F;
    /**
     * The opening fake-progress span is this value minus a random 0 to 9, so it covers 21 to 30
     * points while the index is fetched.
     */
    public static final int PROGRESS_PART_START = 30;
    public static final int PROGRESS_PART_START_RANDOM = 10;
    /**
     * Name searched for on Drive to find the index, and the name of the local copy written just
     * before upload.
     */
    public static String CONFIG_FILE_NAME = "sync_config.json";
    /**
     * Name of the JSON array file inside every pack zip. uploadTaskPack writes it and
     * downloadTaskPack reads it back.
     */
    public static String TASK_PACK_JSON = "taskPack.json";
    /**
     * Callers waiting on the current run. The set is synchronized because sync may add to it while
     * mBackupListener iterates it on the main thread. It is cleared after each finish.
     */
    private Set<SyncListener> mSyncListenerSet = Collections.synchronizedSet(new HashSet<SyncListener>());

    private SyncHelper() {
    }

    /**
     * Returns the single instance. The outer check skips locking once the instance exists, and the
     * inner check under the class lock stops two racing threads from each building one.
     */
    public static SyncHelper getInstance() {
        if (sInstance == null) {
            synchronized (SyncHelper.class) {
                if (sInstance == null) {
                    sInstance = new SyncHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 如果已经登录了，自动同步
     */
    public boolean autoSync(Context context, SyncListener listener) {
        // autoSync returns true when a sync is already running, in which case the listener just
        // joins it, or when one has been started. It returns false without starting anything, and
        // without the offline toast, when no Google account is signed in or there is no network.
        if (isSyncThreadRunning) {
            if (listener != null) {
                mSyncListenerSet.add(listener);
            }
            return true;
        }
        // Only the presence of a last signed-in account is checked. Drive calls later go through
        // DriveHelper's service.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return false;
        }
        if (!CommonUtils.isNetworkConnected(context)) {
            return false;
        }
        sync(context, true, listener);
        return true;
    }

    /**
     * 同步全部：
     * 1. 下载同步配置文件
     * 2. 开始对修改的结果进行处理
     * 3. 将最新的结果上传到drive
     */
    public void sync(Context context, boolean needSignin, SyncListener listener) {
        // The listener is added before the running check, so a caller arriving mid-run is still
        // told of the finish. Otherwise sync marks the run, logs sync_start and executes
        // executeSync on App.instance.executor. The result is delivered on the main thread through
        // mBackupListener, which notifies every listener and then empties the set; if executeSync
        // throws, the result is code 1008 with the exception message.
        if (listener != null) {
            mSyncListenerSet.add(listener);
        }
        if (isSyncThreadRunning) {
            return;
        }
        // When offline, the finish is reported at once with code 1002. This releases and clears
        // every waiting listener, including the one just added.
        if (!CommonUtils.isNetworkConnected(context)) {
            ToastDismissListener.showToast(R.string.network_error_and_check);
            if (mBackupListener != null) {
                mBackupListener.onSyncFinish(new SyncResponse().setResultCode(1002));
            }
            return;
        }
        // Start time for the duration bucket logged with sync_finish.
        long createTime = System.currentTimeMillis();
        // Set before queuing, so a second call made before the worker starts already sees a
        // running sync.
        isSyncThreadRunning = true;
        Analytics.getInstance().logEvent("sync_start");
        // executeSync must run off the main thread: it blocks on Drive calls, sleeps, dialog waits
        // and mission polling.
        App.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                SyncResponse syncResponse = new SyncResponse();
                try {
                    // mBackupListener, not the caller's listener, is passed in, so progress
                    // reaches every registered listener.
                    syncResponse = executeSync(context, mBackupListener);
                } catch (Exception e) {
                    e.getMessage();
                    syncResponse.setResultCode(1008).setErrorMsg(e.getMessage());
                }
                // Cleared on the worker before the finish callback is posted. Clearing
                // mSyncFakeStart also stops the opening fake-progress worker if it is still
                // looping.
                isSyncThreadRunning = false;
                mSyncFakeStart = false;
                // On full success the bar is pushed to 100 before the finish is posted.
                if (syncResponse.isAllSuccess()) {
                    notifyBackupProgress(mBackupListener, 100);
                }
                final SyncResponse finalSyncResponse = syncResponse;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Buckets the elapsed time for analytics. For example, 7200 ms falls in
                        // 5s-8s, so a successful run logs [success]_5s-8s; anything under 3000 ms
                        // is logged as 3s.
                        long consumeTime = System.currentTimeMillis() - createTime;
                        String timeCost = "";
                        if (consumeTime < 3000) {
                            timeCost = "3s";
                        } else if (consumeTime < 5000) {
                            timeCost = "3s-5s";
                        } else if (consumeTime < 8000) {
                            timeCost = "5s-8s";
                        } else if (consumeTime < 10000) {
                            timeCost = "8s-10s";
                        } else if (consumeTime < 20000) {
                            timeCost = "10s-20s";
                        } else if (consumeTime < 30000) {
                            timeCost = "20s-30s";
                        } else if (consumeTime < 40000) {
                            timeCost = "30s-40s";
                        } else if (consumeTime < 50000) {
                            timeCost = "40s-50s";
                        } else if (consumeTime < 60000) {
                            timeCost = "50s-60s";
                        } else {
                            timeCost = ">60s";
                        }
                        boolean result = finalSyncResponse.isAllSuccess();
                        String resultFormat = (result ? "[success]_" : "[fail]_") + timeCost;
                        if (mBackupListener != null) {
                            mBackupListener.onSyncFinish(finalSyncResponse);
                        }
                        Analytics.getInstance().logEvent("sync_finish", "sync", resultFormat);
                        if (result) {
                            Analytics.getInstance().logEvent("sync_success");
                        } else {
                            // Failures log the result code and error message together, for example
                            // 1008 followed by the exception text.
                            Analytics.getInstance().logEvent("sync_failed", "sync",
                                    finalSyncResponse.getResultCode() + " " + finalSyncResponse.getErrorMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Simulates progress while the index is fetched. A worker starts from the current
     * mSyncProgress, sets a limit endProgress above it, and adds a tenth of that limit every 500
     * ms. It stops when the limit is reached or mSyncFakeStart is cleared. From 0 with endProgress
     * 25, it reports 2.5, 5 and so on up to 25 in about five seconds.
     */
    private void progressFakeStart(int endProgress, final SyncListener listener) {
        mSyncFakeStart = true;
        final int finalEndProgress = endProgress;
        App.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                float progress = mSyncProgress;
                // The step is a tenth of the absolute limit, not of endProgress. Starting above 0,
                // the limit is therefore reached in fewer than ten steps.
                float limitProgress = progress + finalEndProgress;
                float oneProgress = limitProgress / 10;
                while (mSyncFakeStart && progress < limitProgress) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }
                    progress += oneProgress;
                    // A step that overshoots is clamped to the limit and ends the loop, so the
                    // reported value stays at or below limitProgress.
                    if (progress > limitProgress) {
                        notifyBackupProgress(listener, limitProgress);
                        break;
                    } else {
                        notifyBackupProgress(listener, progress);
                    }
                }
            }
        });
    }

    private void stopProgressFakeStart() {
        mSyncFakeStart = false;
    }

    /**
     * Simulates progress while the index is uploaded and stale files are deleted. From the current
     * mSyncProgress it adds 7.9 every 500 ms up to 79, and stops early when stopProgressFakeEnd
     * clears mSyncFakeEnd. From 60 it reports 67.9, 75.8 and then the clamped 79; from 79 or above
     * it reports nothing.
     */
    private void progressFakeEnd(final SyncListener listener) {
        mSyncFakeEnd = true;
        App.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                float limitProgress = 79;
                float progress = mSyncProgress;
                float oneProgress = limitProgress / 10;
                while (mSyncFakeEnd && progress < limitProgress) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }
                    progress += oneProgress;
                    if (progress > limitProgress) {
                        notifyBackupProgress(listener, limitProgress);
                        break;
                    } else {
                        notifyBackupProgress(listener, progress);
                    }
                }
            }
        });
    }

    private void stopProgressFakeEnd() {
        mSyncFakeEnd = false;
    }

    /**
     * Finishes the bar. Below 89, a worker climbs from mSyncProgress to 99 in ten steps of (99 −
     * start) ÷ 10, 120 ms apart, and reports 100 if a step overshoots; from 40, each step is 5.9.
     * At 89 or above it reports 100 at once. Either way the calling thread then waits, as
     * described below.
     */
    private void progressRetain(final SyncListener listener) {
        if (mSyncProgress < 89) {
            App.instance.executor.execute(new Runnable() {
                @Override
                public void run() {
                    float limitProgress = 99;
                    float progress = mSyncProgress;
                    float oneProgress = (limitProgress - mSyncProgress) / 10;
                    while (progress < limitProgress) {
                        try {
                            Thread.sleep(120);
                        } catch (Exception e) {
                        }
                        progress += oneProgress;
                        if (progress > limitProgress) {
                            notifyBackupProgress(listener, 100);
                            break;
                        } else {
                            notifyBackupProgress(listener, progress);
                        }
                    }
                }
            });
        } else {
            notifyBackupProgress(listener, 100);
        }
        // The calling thread polls this shared field every second and returns only once a saved
        // value of at least 99 has landed. This keeps executeSync from returning before the bar is
        // filled.
        while (mSyncProgress < 99) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs one sync on the calling worker thread and returns its SyncResponse. It reads the Drive
     * index, or starts from an empty SyncConfig when none exists, reconciles businesses and builds
     * missions from fresh database snapshots. After running them, it uploads the rebuilt index if
     * at least one mission succeeded or was skipped. It then deletes the Drive files the outcome
     * leaves unreferenced. Five missions with two failures give fail count 2 of 5 and code 1001.
     */
    private SyncResponse executeSync(Context context, SyncListener listener) {
        SyncResponse syncResponse = new SyncResponse();
        // 下载配置文件
        mSyncProgress = 0;
        // The opening fake progress of 21 to 30 points starts before any Drive call, because the
        // query and the read can take seconds.
        progressFakeStart(PROGRESS_PART_START - mRandom.nextInt(PROGRESS_PART_START_RANDOM), listener);
        // Snapshot taken before checkBusinessStatus, which compares it with the business list
        // stored in the index.
        List<Business> localBusinessList = InvoiceRepositoryHolder.getInstance().repository.getAllBusiness();
        // Null here means there is no index on Drive yet. readDriveConfigJson then returns null,
        // and a fresh SyncConfig without a file id leads to a full first upload.
        String configFileId = queryConfigFileDriveId(syncResponse);
        if (syncResponse.isQueryConfigFail()) { // 查询配置文件是否失败
            stopProgressFakeStart();
            return syncResponse;
        }
        // The opening fake progress is stopped only after the read, so it covers both Drive round
        // trips.
        SyncConfig config = readDriveConfigJson(configFileId, syncResponse);
        stopProgressFakeStart();
        if (syncResponse.isReadConfigFail()) { // 读取配置文件是否失败
            return syncResponse;
        }
        if (config == null) {
            config = new SyncConfig();
        }

        // check business status
        checkBusinessStatus(context, localBusinessList, config);
        // Reloaded because checkBusinessStatus may have replaced a local business.
        localBusinessList = InvoiceRepositoryHolder.getInstance().repository.getAllBusiness();

        // compare data and create sync pack(mission list)
        List<Invoice> invoiceList = InvoiceRepositoryHolder.getInstance().repository.getAllInvoiceNoStatus();
        List<Estimate> estimateList = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus();
        List<Client> clientList = InvoiceRepositoryHolder.getInstance().repository.getAllClientNoStatus();
        List<Items> itemList = InvoiceRepositoryHolder.getInstance().repository.getAllItemsNoStatus();
        List<Terms> termsList = InvoiceRepositoryHolder.getInstance().repository.getAllTermsNoStatus();
        List<Payment> paymentList = InvoiceRepositoryHolder.getInstance().repository.getAllPaymentNoStatus();
        List<Tax> taxList = InvoiceRepositoryHolder.getInstance().repository.getAllTaxNoStatus();
        List<Signature> signatureList = InvoiceRepositoryHolder.getInstance().repository.getAllSignatureNoStatus();
        // Missions are appended in type order: business, invoice, estimate, client, items, terms,
        // payment, tax, signature. Packs without differences are included with status 5 so that
        // updateConfig keeps them.
        List<SyncMission> syncMissionList = compareAndCreateMissionList(config, localBusinessList, invoiceList, estimateList, clientList,
                itemList, termsList, paymentList, taxList, signatureList);
        int totalCount = syncMissionList.size();
        // With no missions, totalCount is 0, so the counts stay 0 and 0. With missions, failCount
        // is recomputed after they run.
        int failCount = totalCount;
        if (syncMissionList.size() > 0) {
            executeSyncMissionList(syncMissionList, listener, localBusinessList, invoiceList, estimateList, clientList, itemList, termsList, paymentList, taxList, signatureList);
            failCount = getMissionFailCount(syncMissionList);
            // willDeleteFileList receives every Drive id uploaded in this run. willReplaceFileList
            // receives the old ids of packs that were re-uploaded. Which list gets deleted depends
            // on whether the new index reaches Drive.
            List<String> willDeleteFileList = new ArrayList<>();
            List<String> willReplaceFileList = new ArrayList<>();
            updateConfig(config, syncMissionList, willDeleteFileList, willReplaceFileList);

            // True when at least one mission ended with status 3 or 5; three failures out of four
            // still count as true.
            boolean allSuccess = failCount < totalCount;
            if (allSuccess) {
                progressFakeEnd(listener);
                // If the new index is stored, the superseded pack files are deleted. If both
                // upload attempts fail, the index on Drive still names the old files, so this
                // run's uploads are deleted instead.
                com.google.api.services.drive.model.File driveFile = uploadDriveConfigJsonRetry(config);
                if (driveFile != null) {
                    deleteDriveFileList(willReplaceFileList);
                } else {
                    deleteDriveFileList(willDeleteFileList);
                }
                // Must come after uploadDriveConfigJsonRetry, because the index is written into
                // the download folder that this deletes.
                cleanTempFile();
                stopProgressFakeEnd();
            } else {
                // Every mission failed. The result is code 1005, the index on Drive is left as it
                // was, and this run's uploads are removed.
                syncResponse.setResultCode(1005);
                deleteDriveFileList(willDeleteFileList);
                cleanTempFile();
            }
        }
        // Blocks until the bar reaches at least 99 before the response is filled in.
        progressRetain(listener);
        if (failCount == 0) {
            notifyBackupProgress(listener, 100);
        }
        // Code 1001 covers both a run with nothing to sync and a run where some missions
        // succeeded. failCount and totalCount carry the partial outcome.
        if (totalCount == 0 || failCount < totalCount) {
            syncResponse.setResultCode(1001);
        }
        syncResponse.setFailCount(failCount).setTotalCount(totalCount);
        return syncResponse;
    }

    /**
     * Deletes each id in turn. A failed delete is only recorded, so the remaining ids are still
     * attempted.
     */
    private static void deleteDriveFileList(List<String> fileIdList) {
        for (String fileId : fileIdList) {
            deleteDriveFile(fileId);
        }
    }

    private static void deleteDriveFile(String fileId) {
        try {
            Drive driveService = DriveHelper.getInstance().driveService;
            // Deletes by id through DriveHelper's service. An error goes to Crashlytics and leaves
            // that Drive file where it is.
            driveService.files().delete(fileId).execute();
        } catch (Exception e) {
            e.getMessage();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns files/sync/<dir> under the app's private files directory, creating it when missing.
     * cleanTempFile deletes these folders, and the next call recreates them.
     */
    public static File getSyncDir(String dir) {
        File indexDir = new File(App.instance.getFilesDir().getAbsolutePath() + "/sync/" + dir);
        if (!indexDir.exists()) {
            indexDir.mkdirs();
        }
        return indexDir;
    }

    public static File getSyncDownloadDir() {
        return getSyncDir("download");
    }

    public static File getSyncUploadDir() {
        return getSyncDir("upload");
    }

    /**
     * Runs every mission not marked 5 on App.instance.executor, then blocks the caller until no
     * mission is in status 1 or 2. A mission goes from 1 when queued to 2 when started, then to 3
     * on return or 4 on any exception, so one failing pack does not stop the others. All workers
     * share the same snapshot lists and write merged remote records to the database concurrently.
     */
    private void executeSyncMissionList(List<SyncMission> syncMissionList, final SyncListener listener,
                                        List<Business> businessList, List<Invoice> invoiceList, List<Estimate> estimateList,
                                        List<Client> clientList, List<Items> itemsList, List<Terms> termsList,
                                        List<Payment> paymentList, List<Tax> taxList, List<Signature> signatureList) {
        for (int i = 0; i < syncMissionList.size(); i++) {
            final SyncMission syncMission = syncMissionList.get(i);

            // Status 5 marks a pack that compareAndCreateMissionList found unchanged, so it needs
            // no transfer.
            if (syncMission.getStatus() == 5) {
                continue;
            }

            // Set before queuing, so a poll taken before the worker starts already counts the
            // mission as unfinished.
            syncMission.setStatus(1);
            App.instance.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        syncMission.setStatus(2);
                        executeSyncMission(syncMission, businessList, invoiceList, estimateList, clientList, itemsList, termsList,
                                paymentList, taxList, signatureList);
                        syncMission.setStatus(3);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        syncMission.setStatus(4);
                        e.getMessage();
                    }
                }
            });
        }
        // Resets the counters that isAllMissionFinish keeps between polls.
        syncTimes = 0;
        syncMissionCount = 0;
        // Polls once a second, and each poll also advances the progress bar.
        while (!isAllMissionFinish(syncMissionList, listener)) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false while any mission has status 1 or 2; all other statuses, including 4 and 5,
     * count as finished. Each time the finished count changes, progress gains one share of min(50,
     * 5 × missions) ÷ missions. Between changes it shows mSyncProgress plus the tick count without
     * saving it. With 4 missions the share is 5, so ticks 1 to 4 show +1 to +4 until a completion
     * saves +5.
     */
    private boolean isAllMissionFinish(List<SyncMission> syncMissionList, SyncListener listener) {
        boolean isAllfinish = true;
        int finishCount = 0;
        for (SyncMission syncMission : syncMissionList) {
            if (syncMission.getStatus() == 2
                    || syncMission.getStatus() == 1) {
                isAllfinish = false;
            } else {
                finishCount++;
            }
        }
        if (syncMissionList.size() > 0) {
            int oneMissionTotalTimes = 5;
            float totalTimes = Math.min(PROGRESS_PART_CENTER, syncMissionList.size() * oneMissionTotalTimes);
            // Two completions seen in the same poll still add only one share, because only the
            // change in count is detected.
            if (syncMissionCount != finishCount) {
                syncMissionCount = finishCount;
                syncTimes = 0;
                notifyBackupProgress(listener, mSyncProgress + totalTimes / syncMissionList.size());
            } else {
                if (syncTimes > 0 && syncTimes < totalTimes / syncMissionList.size()) {
                    // save is false, so these creeping values are shown without raising the saved
                    // baseline, and the next share is still added to that baseline.
                    notifyBackupProgress(listener, mSyncProgress + syncTimes, false);
                }
                syncTimes++;
            }
        }
        return isAllfinish;
    }

    /**
     * True only when every mission has status 3, so a skipped mission with status 5 makes it
     * false. An empty list gives true.
     */
    private boolean isAllMissionSuccess(List<SyncMission> syncMissionList) {
        boolean isSuccess = true;
        for (SyncMission syncMission : syncMissionList) {
            if (syncMission.getStatus() != 3) {
                isSuccess = false;
                break;
            }
        }
        return isSuccess;
    }

    /**
     * Fetches a mission's existing pack and returns its records keyed by createTime. The map is
     * empty when the pack has no Drive id yet. The zip is unpacked into download/<packId>/ and the
     * image zip straight into the download folder. Image files are then renamed from there to the
     * paths in each record's URIs. An empty or unparsable pack list, an unknown type or an
     * image-zip failure throws, which marks the mission 4.
     */
    private HashMap<Long, Object> downloadTaskPack(SyncMission syncMission) throws IOException {
        HashMap<Long, Object> downloadTaskList = new HashMap<>();
        RemoteTaskPack remoteTaskPack = syncMission.getRemoteTaskPack();
        String driveId = remoteTaskPack.getZipDriveId();
        String picZipDriveId = remoteTaskPack.getPicZipDriveId();
        if (TextUtils.isEmpty(driveId)) {
            return downloadTaskList;
        }
        File downloadDir = getSyncDownloadDir();
        // The downloaded zip is stored as temp_<packId>, next to its unpack folder.
        String tempFileName = "temp_" + remoteTaskPack.getPackId();
        File tempFile = new File(downloadDir, tempFileName);
        // Each pack id gets its own unpack folder, so parallel missions do not overwrite each
        // other's taskPack.json.
        File downloadDest = new File(downloadDir, remoteTaskPack.getPackId());
        if (!downloadDest.exists()) {
            downloadDest.mkdirs();
        }
        downloadDriveFile(driveId, tempFile);
        long tempFileLength = tempFile.length();
        ZipUtils.unzipFile(tempFile, downloadDest);

        try {
            if (!TextUtils.isEmpty(picZipDriveId)) {
                String picPackTempFileName = "temp_" + remoteTaskPack.getPicPackId();
                File picTempFile = new File(downloadDir, picPackTempFileName);
                downloadDriveFile(picZipDriveId, picTempFile);
                long picTempFileLength = picTempFile.length();
                // Images are unpacked flat into the download folder, where the per-record loops
                // below find them by file name.
                ZipUtils.unzipFile(picTempFile, downloadDir);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
            // Rethrown as IOException, so an image-zip failure fails the whole mission instead of
            // leaving records without their images.
            throw new IOException(e);
        }
        File jsonFile = new File(downloadDest, TASK_PACK_JSON);
        String packJson = FileUtils.readStringFromFile(jsonFile);
        int taskType = syncMission.getType();
        switch (taskType) {
            case 8:
                ArrayList<Business> businessList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Business>>() {
                        }.getType());
                if (businessList != null && businessList.size() > 0) {
                    for (Business business : businessList) {
                        // Keys are createTime values, so a later record with the same createTime
                        // replaces an earlier one in the map.
                        downloadTaskList.put(business.getCreateTime(), business);
                        try {
                            // A business logo comes back from the image zip under its file name
                            // and is moved to the path named by the logo URI.
                            String logo = business.getLogo();
                            if (!TextUtils.isEmpty(logo)) {
                                Uri uri = Uri.parse(logo);
                                File file = new File(uri.getPath());
                                String coverFileName = file.getName();
                                File photoTemp = new File(downloadDir, coverFileName);
                                // Skips when the image was not in the zip or the target file
                                // already exists, so an existing local file is kept. continue
                                // skips only the rename; the record is already in the map.
                                if (!photoTemp.exists() || file.exists()) {
                                    continue;
                                }
                                photoTemp.renameTo(file);
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.getMessage();
                        }
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            case 1:
                ArrayList<Invoice> invoiceList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Invoice>>() {
                        }.getType());
                if (invoiceList != null && invoiceList.size() > 0) {
                    for (Invoice invoice : invoiceList) {
                        downloadTaskList.put(invoice.getCreateTime(), invoice);
                        try {
                            // Attachments of status -1 records are passed over, in line with
                            // movePicToSyncDir, which does not pack their images either.
                            if (invoice.getStatus() != -1) {
                                String attachmentInfo = invoice.getAttachInfo();
                                if (!TextUtils.isEmpty(attachmentInfo)) {
                                    // attachInfo is itself a JSON array of Attachment. The file
                                    // name of each URI path is looked up in the download folder
                                    // and moved to that path when no local file exists there.
                                    ArrayList<Attachment> attachmentList = createGson().fromJson(attachmentInfo,
                                            new TypeToken<ArrayList<Attachment>>() {
                                            }.getType());
                                    for (Attachment attachment : attachmentList) {
                                        String uriStr = attachment.getUri();
                                        if (!TextUtils.isEmpty(uriStr)) {
                                            Uri uri = Uri.parse(uriStr);
                                            File file = new File(uri.getPath());
                                            String imgName = file.getName();
                                            File invoiceImgFile = new File(downloadDir, imgName);
                                            if (invoiceImgFile.exists() && !file.exists()) {
                                                invoiceImgFile.renameTo(file);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            case 2:
                ArrayList<Estimate> estimateList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Estimate>>() {
                        }.getType());
                if (estimateList != null && estimateList.size() > 0) {
                    for (Estimate estimate : estimateList) {
                        downloadTaskList.put(estimate.getCreateTime(), estimate);
                        try {
                            // Estimates restore attachments exactly as invoices do, again skipping
                            // status -1.
                            if (estimate.getStatus() != -1) {
                                String attachmentInfo = estimate.getAttachInfo();
                                if (!TextUtils.isEmpty(attachmentInfo)) {
                                    ArrayList<Attachment> attachmentList = createGson().fromJson(attachmentInfo,
                                            new TypeToken<ArrayList<Attachment>>() {
                                            }.getType());
                                    for (Attachment attachment : attachmentList) {
                                        String uriStr = attachment.getUri();
                                        if (!TextUtils.isEmpty(uriStr)) {
                                            Uri uri = Uri.parse(uriStr);
                                            File file = new File(uri.getPath());
                                            String imgName = file.getName();
                                            File invoiceImgFile = new File(downloadDir, imgName);
                                            if (invoiceImgFile.exists() && !file.exists()) {
                                                invoiceImgFile.renameTo(file);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            case 3:
                ArrayList<Client> clientList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Client>>() {
                        }.getType());
                // Client, item, terms, payment and tax packs carry no images, so only the records
                // are collected.
                if (clientList != null && clientList.size() > 0) {
                    for (Client client : clientList) {
                        downloadTaskList.put(client.getCreateTime(), client);
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            case 4:
                ArrayList<Items> itemsList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Items>>() {
                        }.getType());
                if (itemsList != null && itemsList.size() > 0) {
                    for (Items items : itemsList) {
                        downloadTaskList.put(items.getCreateTime(), items);
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            case 5:
                ArrayList<Terms> termsList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Terms>>() {
                        }.getType());
                if (termsList != null && termsList.size() > 0) {
                    for (Terms terms : termsList) {
                        downloadTaskList.put(terms.getCreateTime(), terms);
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            case 6:
                ArrayList<Payment> paymentList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Payment>>() {
                        }.getType());
                if (paymentList != null && paymentList.size() > 0) {
                    for (Payment payment : paymentList) {
                        downloadTaskList.put(payment.getCreateTime(), payment);
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            case 9:
                ArrayList<Tax> taxList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Tax>>() {
                        }.getType());
                if (taxList != null && taxList.size() > 0) {
                    for (Tax tax : taxList) {
                        downloadTaskList.put(tax.getCreateTime(), tax);
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            case 7:
                ArrayList<Signature> signatureList = createGson().fromJson(packJson,
                        new TypeToken<ArrayList<Signature>>() {
                        }.getType());
                if (signatureList != null && signatureList.size() > 0) {
                    for (Signature signature : signatureList) {
                        downloadTaskList.put(signature.getCreateTime(), signature);
                        try {
                            // Each signature carries one image URI, restored the same way as an
                            // invoice attachment.
                            if (signature.getStatus() != -1) {
                                String uriStr = signature.getUri();
                                if (!TextUtils.isEmpty(uriStr)) {
                                    Uri uri = Uri.parse(uriStr);
                                    File file = new File(uri.getPath());
                                    String imgName = file.getName();
                                    File signatureImgFile = new File(downloadDir, imgName);
                                    if (signatureImgFile.exists() && !file.exists()) {
                                        signatureImgFile.renameTo(file);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                } else {
                    throw new RuntimeException("download pack fail " + taskType);
                }
                break;
            // Any type outside 1 to 9 throws and fails the mission.
            default:
                throw new RuntimeException("download pack fail " + taskType);
        }
        return downloadTaskList;
    }

    /**
     * Streams a Drive file's content into file in 4 KB chunks, replacing what was there. The
     * output is closed by try-with-resources and the Drive stream in finally. Any IOException
     * reaches the caller.
     */
    public static void downloadDriveFile(String driveId, File file) throws IOException {
        Drive driveService = DriveHelper.getInstance().driveService;
        // executeMediaAsInputStream returns the file's content rather than its metadata.
        InputStream inputStream = driveService.files().get(driveId).executeMediaAsInputStream();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            byte[] bytes = new byte[4 * 1024];
            int read;
            while ((read = inputStream.read(bytes, 0, bytes.length)) != -1) {
                fos.write(bytes, 0, read);
            }
            fos.flush();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Creates a new Drive file in appDataFolder, named after the local file. Each call creates
     * another file even if one with that name exists, which is why re-uploaded packs leave old ids
     * to delete.
     */
    private static com.google.api.services.drive.model.File uploadDriveFile(File file,
                                                                            String mimeType) throws IOException {
        DriveHelper helper = DriveHelper.getInstance();
        com.google.api.services.drive.model.File driveFile = new com.google.api.services.drive.model.File();
        driveFile.setName(file.getName());
        // appDataFolder is Drive's app-private space, so packs and the index do not show among the
        // user's own files.
        driveFile.setParents(Collections.singletonList("appDataFolder"));
        FileContent mediaContent = new FileContent(mimeType, file);

        // Only these fields are requested. Callers keep the id, and updateSyncTime reads
        // modifiedTime or createdTime from the response.
        return helper.driveService.files().create(driveFile, mediaContent)
                .setFields("id, name, parents, createdTime, modifiedTime").execute();
    }

    /**
     * Replaces the content of the existing Drive file fileId. Metadata is passed as null, so the
     * name and parents stay. The index uses this path, so its id stays the same across runs.
     */
    public static com.google.api.services.drive.model.File updateDriveFile(String fileId, File file,
                                                                           String mimeType) throws IOException {
        DriveHelper helper = DriveHelper.getInstance();
        FileContent mediaContent = new FileContent(mimeType, file);

        return helper.driveService.files().update(fileId, null, mediaContent)
                .setFields("id, name, parents, createdTime, modifiedTime").execute();
    }

    /**
     * Performs one mission. It downloads the pack's records and merges them with local data. Every
     * downloaded record the merge did not touch is then put back, so unchanged remote records stay
     * in the rewritten pack. Finally the union is uploaded. A 50-record pack where one record is
     * newer locally uploads 49 remote records plus the local one.
     */
    private void executeSyncMission(SyncMission syncMission,
                                    List<Business> businessList, List<Invoice> invoiceList, List<Estimate> estimateList,
                                    List<Client> clientList, List<Items> itemsList, List<Terms> termsList,
                                    List<Payment> paymentList, List<Tax> taxList, List<Signature> signatureList) throws IOException {

        HashMap<Long, Object> downloadTaskList = downloadTaskPack(syncMission);
        List<SyncExchangeInfo> merageTaskList = new ArrayList<>();
        HashMap<Long, Object> resultTaskList = mergeTaskList(syncMission, downloadTaskList, businessList,
                invoiceList, estimateList, clientList, itemsList, termsList, paymentList, taxList, signatureList);
        // Only keys missing from the merge result are copied, so merged entries win for shared
        // keys.
        for (Long key : downloadTaskList.keySet()) {
            if (!resultTaskList.containsKey(key)) {
                resultTaskList.put(key, downloadTaskList.get(key));
            }
        }
        uploadTaskPack(syncMission, resultTaskList);
    }

    /**
     * Serializes the merged records and stores the JSON on the mission for updateConfig. It then
     * zips the JSON as <packId> and uploads it as a new Drive file. Next it copies the records'
     * images into temp_<picPackId> and zips and uploads them if any were copied. The new ids are
     * kept on the mission; the old files stay until executeSync deletes them. An empty JSON string
     * uploads nothing, and the mission still ends with status 3.
     */
    private void uploadTaskPack(SyncMission syncMission, HashMap<Long, Object> resultTaskList) throws IOException {
        Collection<Object> resultTaskCollection = resultTaskList.values();
        String resultTaskBeanJSON = createResultTaskJson(syncMission, resultTaskCollection);
        // The stored JSON is what updateConfig later turns into the pack's task list.
        syncMission.setResultTaskBeanList(resultTaskBeanJSON);
        String packJson = syncMission.getResultTaskBeanList();
        RemoteTaskPack remoteTaskPack = syncMission.getRemoteTaskPack();

        File uploadDir = getSyncUploadDir();

        // Per-pack temp folders keep concurrent missions apart inside the shared upload folder.
        File uploadTempPackDirFile = new File(uploadDir, "temp_" + remoteTaskPack.getPackId());
        if (!uploadTempPackDirFile.exists()) {
            uploadTempPackDirFile.mkdirs();
        }

        File uploadTempPackPicDirFile = new File(uploadDir, "temp_" + remoteTaskPack.getPicPackId());
        if (!uploadTempPackPicDirFile.exists()) {
            uploadTempPackPicDirFile.mkdirs();
        }

        if (!TextUtils.isEmpty(packJson)) {

            // 任务list转json后放到temp下，压缩为以pack id命名的zip
            File uploadFile = new File(uploadTempPackDirFile, TASK_PACK_JSON);
            FileUtils.writeStringToFile(uploadFile, packJson);

            // The zip is named exactly after the pack id, so uploadDriveFile gives the Drive file
            // that name.
            File uploadPackZipFile = new File(uploadDir, remoteTaskPack.getPackId());
            if (!uploadPackZipFile.exists()) {
                uploadPackZipFile.createNewFile();
            }
            boolean result = ZipUtils.zipFolder(uploadTempPackDirFile, uploadPackZipFile);
            // A failed zip throws before any upload, marking the mission 4.
            if (!result) {
                throw new RuntimeException("zipFolder fail");
            }
            long uploadFileLength = uploadPackZipFile.length();
            com.google.api.services.drive.model.File file = uploadDriveFile(uploadPackZipFile, "application/zip");
            syncMission.setNewZipDriveId(file.getId());

            File uploadPackPicZipFile = new File(uploadDir, remoteTaskPack.getPicPackId());
            if (!uploadPackPicZipFile.exists()) {
                uploadPackPicZipFile.createNewFile();
            }
            try {
                // Copies rather than moves. Text-only types return false, so their packs get no
                // image zip and newPicZipDriveId stays unset.
                boolean checkPicResult = movePicToSyncDir(uploadTempPackPicDirFile, syncMission, resultTaskCollection);
                if (checkPicResult) {
                    ZipUtils.zipFolder(uploadTempPackPicDirFile, uploadPackPicZipFile);
                    long picUploadFileLength = uploadPackPicZipFile.length();
                    com.google.api.services.drive.model.File picUploadFile = uploadDriveFile(uploadPackPicZipFile, "application/zip");
                    syncMission.setNewPicZipDriveId(picUploadFile.getId());
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // An image failure after the main zip was uploaded fails the mission. The uploaded
                // zip's id stays on the mission, and updateConfig still adds it to
                // willDeleteFileList.
                throw new IOException(e);
            }
        }
    }

    /**
     * Builds a new Gson on each call that drops the seven listed field names on both write and
     * read. Those model fields never go into pack or index JSON and are never set from it. No
     * class is skipped.
     */
    private Gson createGson() {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                if ("baseObjId".equals(f.getName()) ||
                        "associatedModelsMapWithFK".equals(f.getName()) ||
                        "associatedModelsMapWithoutFK".equals(f.getName()) ||
                        "associatedModelsMapForJoinTable".equals(f.getName()) ||
                        "listToClearSelfFK".equals(f.getName()) ||
                        "listToClearAssociatedFK".equals(f.getName()) ||
                        "fieldsToSetToDefault".equals(f.getName())) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    /**
     * Builds a pack's new content from its TaskRelate list. Remote-only and remote-newer records
     * are taken from the download and written to the database through updateInfo. For each
     * local-newer record its SyncExchangeInfo is placed, and checkResultList later swaps it for
     * the full local model. addNewTaskList then adds the local records assigned to this pack. With
     * remote updateTime 200 against local 150, the remote record is kept; with 100 against 150,
     * the local one is kept.
     */
    private HashMap<Long, Object> mergeTaskList(SyncMission syncMission, HashMap<Long, Object> downloadTaskList,
                                                List<Business> businessList, List<Invoice> invoiceList, List<Estimate> estimateList,
                                                List<Client> clientList, List<Items> itemsList, List<Terms> termsList,
                                                List<Payment> paymentList, List<Tax> taxList, List<Signature> signatureList) {
        List<TaskRelate> taskRelateList = syncMission.getTaskRelateList();
        int type = syncMission.getType();
        HashMap<Long, Object> mergeTaskList = new HashMap<>();
        // A pack created in this run has no relations, so it holds only its new local records.
        if (taskRelateList == null || taskRelateList.size() == 0) {
            addNewTaskList(syncMission, businessList, mergeTaskList,
                    invoiceList, estimateList, clientList, itemsList, termsList, paymentList, taxList, signatureList);
            return mergeTaskList;
        }
        boolean needCheckResultList = false;
        for (TaskRelate taskRelate : taskRelateList) {
            RemoteTaskInfo remoteTaskInfo = taskRelate.getRemoteTaskInfo();
            SyncExchangeInfo localTaskBean = taskRelate.getTaskBean();
            // No local record exists, so the record found only in the pack is inserted locally
            // with isNewTask true, which lets updateInfo run its business vip pass.
            if (localTaskBean == null) {
                if (downloadTaskList != null) {
                    long taskId = remoteTaskInfo.getTaskId();
                    Object remoteTask = downloadTaskList.get(taskId);
                    if (remoteTask != null) {
                        mergeTaskList.put(taskId, remoteTask);
                        updateInfo(remoteTask, type, true);
                    }
                }
            } else if (remoteTaskInfo.getUpdateTime() > localTaskBean.getUpdateTime()) { // remote new
                if (downloadTaskList != null) {
                    long taskId = remoteTaskInfo.getTaskId();
                    Object object = downloadTaskList.get(taskId);
                    mergeTaskList.put(taskId, object);
                    if (object != null) {
                        updateInfo(object, type, false);
                    }
                }
            } else if (remoteTaskInfo.getUpdateTime() < localTaskBean.getUpdateTime()) { // local new
                mergeTaskList.put(localTaskBean.getCreateTime(), localTaskBean);
                needCheckResultList = true;
            }
        }
        // The full-model swap runs only when at least one local record won, since remote wins
        // already hold full models.
        if (needCheckResultList) {
            checkResultList(syncMission, businessList, mergeTaskList,
                    invoiceList, estimateList, clientList, itemsList, termsList, paymentList, taxList, signatureList);
        }
        addNewTaskList(syncMission, businessList, mergeTaskList,
                invoiceList, estimateList, clientList, itemsList, termsList, paymentList, taxList, signatureList);
        return mergeTaskList;
    }

    /**
     * Replaces each SyncExchangeInfo value in mergeTaskList with the local model of the same type
     * and createTime. put only overwrites keys already present, which HashMap does not treat as a
     * structural change, so the entrySet iteration continues. A SyncExchangeInfo with no matching
     * local record is left as it is.
     */
    public void checkResultList(SyncMission syncMission,
                                List<Business> businessList, HashMap<Long, Object> mergeTaskList,
                                List<Invoice> invoiceList, List<Estimate> estimateList,
                                List<Client> clientList, List<Items> itemsList, List<Terms> termsList,
                                List<Payment> paymentList, List<Tax> taxList, List<Signature> signatureList) {
        if (mergeTaskList != null && mergeTaskList.size() > 0) {
            int type = syncMission.getType();
            for (Map.Entry<Long, Object> entry : mergeTaskList.entrySet()) {
                Object task = entry.getValue();
                if (task instanceof SyncExchangeInfo) {
                    SyncExchangeInfo resultSyncExchangeInfo = (SyncExchangeInfo) task;
                    switch (type) {
                        case 8:
                            for (int i = 0; i < businessList.size(); i++) {
                                Business business = businessList.get(i);
                                if (business.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(business.getCreateTime(), business);
                                    break;
                                }
                            }
                            break;
                        case 1:
                            for (int i = 0; i < invoiceList.size(); i++) {
                                Invoice invoice = invoiceList.get(i);
                                if (invoice.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(invoice.getCreateTime(), invoice);
                                    break;
                                }
                            }
                            break;
                        case 2:
                            for (int i = 0; i < estimateList.size(); i++) {
                                Estimate estimate = estimateList.get(i);
                                if (estimate.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(estimate.getCreateTime(), estimate);
                                    break;
                                }
                            }
                            break;
                        case 3:
                            for (int i = 0; i < clientList.size(); i++) {
                                Client client = clientList.get(i);
                                if (client.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(client.getCreateTime(), client);
                                    break;
                                }
                            }
                            break;
                        case 4:
                            for (int i = 0; i < itemsList.size(); i++) {
                                Items items = itemsList.get(i);
                                if (items.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(items.getCreateTime(), items);
                                    break;
                                }
                            }
                            break;
                        case 5:
                            for (int i = 0; i < termsList.size(); i++) {
                                Terms terms = termsList.get(i);
                                if (terms.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(terms.getCreateTime(), terms);
                                    break;
                                }
                            }
                            break;
                        case 6:
                            for (int i = 0; i < paymentList.size(); i++) {
                                Payment payment = paymentList.get(i);
                                if (payment.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(payment.getCreateTime(), payment);
                                    break;
                                }
                            }
                            break;
                        case 9:
                            for (int i = 0; i < taxList.size(); i++) {
                                Tax tax = taxList.get(i);
                                if (tax.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(tax.getCreateTime(), tax);
                                    break;
                                }
                            }
                            break;
                        case 7:
                            for (int i = 0; i < signatureList.size(); i++) {
                                Signature signature = signatureList.get(i);
                                if (signature.getCreateTime() == resultSyncExchangeInfo.getCreateTime()) {
                                    mergeTaskList.put(signature.getCreateTime(), signature);
                                    break;
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Adds the full local model for every SyncExchangeInfo in the mission's new-task list, found
     * by createTime in the list for its type. Entries without a match are skipped. The search is
     * linear for each entry, so the cost grows with entries times list size.
     */
    public void addNewTaskList(SyncMission syncMission,
                               List<Business> businessList, HashMap<Long, Object> mergeTaskList,
                               List<Invoice> invoiceList, List<Estimate> estimateList,
                               List<Client> clientList, List<Items> itemsList, List<Terms> termsList,
                               List<Payment> paymentList, List<Tax> taxList, List<Signature> signatureList) {
        List<SyncExchangeInfo> newTaskList = syncMission.getNewTaskList();
        int type = syncMission.getType();
        if (newTaskList == null || newTaskList.size() == 0) {
            return;
        }
        switch (type) {
            case 8:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < businessList.size(); i++) {
                        Business business = businessList.get(i);
                        if (business.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), business);
                            break;
                        }
                    }
                }
                break;
            case 1:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < invoiceList.size(); i++) {
                        Invoice invoice = invoiceList.get(i);
                        if (invoice.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), invoice);
                            break;
                        }
                    }
                }
                break;
            case 2:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < estimateList.size(); i++) {
                        Estimate estimate = estimateList.get(i);
                        if (estimate.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), estimate);
                            break;
                        }
                    }
                }
                break;
            case 3:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < clientList.size(); i++) {
                        Client client = clientList.get(i);
                        if (client.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), client);
                            break;
                        }
                    }
                }
                break;
            case 4:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < itemsList.size(); i++) {
                        Items items = itemsList.get(i);
                        if (items.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), items);
                            break;
                        }
                    }
                }
                break;
            case 5:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < termsList.size(); i++) {
                        Terms terms = termsList.get(i);
                        if (terms.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), terms);
                            break;
                        }
                    }
                }
                break;
            case 6:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < paymentList.size(); i++) {
                        Payment payment = paymentList.get(i);
                        if (payment.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), payment);
                            break;
                        }
                    }
                }
                break;
            case 9:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < taxList.size(); i++) {
                        Tax tax = taxList.get(i);
                        if (tax.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), tax);
                            break;
                        }
                    }
                }
                break;
            case 7:
                for (SyncExchangeInfo syncExchangeInfo : newTaskList) {
                    for (int i = 0; i < signatureList.size(); i++) {
                        Signature signature = signatureList.get(i);
                        if (signature.getCreateTime() == syncExchangeInfo.getCreateTime()) {
                            mergeTaskList.put(syncExchangeInfo.getCreateTime(), signature);
                            break;
                        }
                    }
                }
                break;
        }
    }

    private List<SyncMission> compareAndCreateMissionList(SyncConfig config,
                                                          List<Business> businessList, List<Invoice> invoiceList, List<Estimate> estimateList,
                                                          List<Client> clientList, List<Items> itemsList, List<Terms> termsList,
                                                          List<Payment> paymentList, List<Tax> taxList, List<Signature> signatureList) {
        // An empty id means no index exists on Drive yet, so every per-type call below plans only
        // new packs.
        String configFileId = config.getConfigFileId();
        List<SyncMission> syncMissionList = new ArrayList<>();
        List<SyncExchangeInfo> localTaskBeanList = new ArrayList<>();
        List<RemoteTaskPack> remoteTaskPackList;
        // Each block reduces one type's local records to createTime, updateTime and status, then
        // appends that type's missions using the index's pack list and the type's pack size.
        remoteTaskPackList = config.getBusinessPackList();
        for (int i = 0; i < businessList.size(); i++) {
            Business business = businessList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(business.getCreateTime());
            syncExchangeInfo.setUpdateTime(business.getUpdateTime());
            syncExchangeInfo.setStatus(0); // business always is normal
            localTaskBeanList.add(syncExchangeInfo);
        }
        // Businesses use the pack size of 2 they share with signatures.
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                8, COUNT_PACK_SIGNATURE);
        localTaskBeanList = new ArrayList<>();
        remoteTaskPackList = config.getInvoicePackList();
        for (int i = 0; i < invoiceList.size(); i++) {
            Invoice invoice = invoiceList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(invoice.getCreateTime());
            syncExchangeInfo.setUpdateTime(invoice.getUpdateTime());
            syncExchangeInfo.setStatus(invoice.getStatus());
            localTaskBeanList.add(syncExchangeInfo);
        }
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                1, COUNT_PACK_INV_EST);
        localTaskBeanList = new ArrayList<>();
        remoteTaskPackList = config.getEstimatePackList();
        for (int i = 0; i < estimateList.size(); i++) {
            Estimate estimate = estimateList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(estimate.getCreateTime());
            syncExchangeInfo.setUpdateTime(estimate.getUpdateTime());
            syncExchangeInfo.setStatus(estimate.getStatus());
            localTaskBeanList.add(syncExchangeInfo);
        }
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                2, COUNT_PACK_INV_EST);
        localTaskBeanList = new ArrayList<>();
        remoteTaskPackList = config.getClientPackList();
        for (int i = 0; i < clientList.size(); i++) {
            Client client = clientList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(client.getCreateTime());
            syncExchangeInfo.setUpdateTime(client.getUpdateTime());
            syncExchangeInfo.setStatus(client.getStatus());
            localTaskBeanList.add(syncExchangeInfo);
        }
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                3, COUNT_PACK_ONLY_TEXT);
        localTaskBeanList = new ArrayList<>();
        remoteTaskPackList = config.getItemsPackList();
        for (int i = 0; i < itemsList.size(); i++) {
            Items items = itemsList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(items.getCreateTime());
            syncExchangeInfo.setUpdateTime(items.getUpdateTime());
            syncExchangeInfo.setStatus(items.getStatus());
            localTaskBeanList.add(syncExchangeInfo);
        }
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                4, COUNT_PACK_ONLY_TEXT);
        localTaskBeanList = new ArrayList<>();
        remoteTaskPackList = config.getTermsPackList();
        for (int i = 0; i < termsList.size(); i++) {
            Terms terms = termsList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(terms.getCreateTime());
            syncExchangeInfo.setUpdateTime(terms.getUpdateTime());
            syncExchangeInfo.setStatus(terms.getStatus());
            localTaskBeanList.add(syncExchangeInfo);
        }
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                5, COUNT_PACK_ONLY_TEXT);
        localTaskBeanList = new ArrayList<>();
        remoteTaskPackList = config.getPaymentPackList();
        for (int i = 0; i < paymentList.size(); i++) {
            Payment payment = paymentList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(payment.getCreateTime());
            syncExchangeInfo.setUpdateTime(payment.getUpdateTime());
            syncExchangeInfo.setStatus(payment.getStatus());
            localTaskBeanList.add(syncExchangeInfo);
        }
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                6, COUNT_PACK_ONLY_TEXT);
        localTaskBeanList = new ArrayList<>();
        remoteTaskPackList = config.getTaxPackList();
        for (int i = 0; i < taxList.size(); i++) {
            Tax tax = taxList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(tax.getCreateTime());
            syncExchangeInfo.setUpdateTime(tax.getUpdateTime());
            syncExchangeInfo.setStatus(tax.getStatus());
            localTaskBeanList.add(syncExchangeInfo);
        }
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                9, COUNT_PACK_ONLY_TEXT);
        localTaskBeanList = new ArrayList<>();
        remoteTaskPackList = config.getSignaturePackList();
        for (int i = 0; i < signatureList.size(); i++) {
            Signature signature = signatureList.get(i);
            SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
            syncExchangeInfo.setCreateTime(signature.getCreateTime());
            syncExchangeInfo.setUpdateTime(signature.getUpdateTime());
            syncExchangeInfo.setStatus(signature.getStatus());
            localTaskBeanList.add(syncExchangeInfo);
        }
        compareAndCreateMissionList(configFileId, syncMissionList, remoteTaskPackList, localTaskBeanList,
                7, COUNT_PACK_SIGNATURE);
        return syncMissionList;
    }

    /**
     * 对比远端pack与本地数据生成同步任务，新增数据优先补入最后一个未满的pack
     */
    private List<SyncMission> compareAndCreateMissionList(String configFileId, List<SyncMission> syncMissionList,
                                                          List<RemoteTaskPack> packList, List<SyncExchangeInfo> localTaskList,
                                                          int type, int countPerPack) {
        // Per-type pack planner. With no index file id, all local records of the type are cut into
        // new packs of countPerPack at positions 1, 2 and onward. For example, 120 invoices at 50
        // per pack give positions 1, 2 and 3 holding 50, 50 and 20.
        if (TextUtils.isEmpty(configFileId)) { // 全新的，全部上传
            List<SyncExchangeInfo> subLocalList = new ArrayList<>();
            int packPosition = 1;
            for (SyncExchangeInfo localTaskBean : localTaskList) {
                // The batch is flushed before adding a record that would exceed countPerPack, so
                // no pack holds more than countPerPack records.
                if (subLocalList.size() >= countPerPack) { // 分包上传
                    SyncMission newPackSyncMission = createNewPackSyncMission(subLocalList, packPosition, type);
                    syncMissionList.add(newPackSyncMission);
                    subLocalList = new ArrayList<>();
                    packPosition++;
                }
                subLocalList.add(localTaskBean);
            }
            if (subLocalList.size() > 0) {
                SyncMission newPackSyncMission = createNewPackSyncMission(subLocalList, packPosition, type);
                syncMissionList.add(newPackSyncMission);
            }
            return syncMissionList;
        }
        // With an index, every remote pack of this type with a task list becomes one mission.
        // Packs whose records all match local updateTimes get status 5 and are only carried over;
        // the others get TaskRelate entries. The pack with the highest position is remembered so
        // new local records can top it up before new packs are opened.
        List<RemoteTaskInfo> remoteTaskList = new ArrayList<>();
        int lastPackPosition = -1;
        SyncMission lastNeedUpdateSyncMission = null;
        RemoteTaskPack lastRemotePackList = null;
        if (packList != null && packList.size() > 0) {
            for (RemoteTaskPack remoteTaskPack : packList) {
                List<RemoteTaskInfo> newRemoteTaskList = remoteTaskPack.getTaskInfoList();
                if (newRemoteTaskList == null) {
                    continue;
                }
                remoteTaskList.addAll(newRemoteTaskList);
                // 按createTime与本地比对，本地缺失或updateTime不同的记入taskRelate
                boolean needDownload = false;
                List<TaskRelate> taskRelateList = new ArrayList<>();
                for (RemoteTaskInfo remoteTaskInfo : newRemoteTaskList) {
                    long remoteCreateTime = remoteTaskInfo.getTaskId();
                    SyncExchangeInfo targetSyncExchangeInfo = null;
                    for (SyncExchangeInfo taskBean : localTaskList) {
                        if (remoteCreateTime == taskBean.getCreateTime()) {
                            targetSyncExchangeInfo = taskBean;
                            break;
                        }
                    }
                    // A remote record is related when no local record has its createTime or the
                    // updateTimes differ in either direction. mergeTaskList later decides which
                    // side wins.
                    if (targetSyncExchangeInfo == null
                            || remoteTaskInfo.getUpdateTime() != targetSyncExchangeInfo.getUpdateTime()) {
                        taskRelateList.add(new TaskRelate(remoteTaskInfo, targetSyncExchangeInfo));
                        needDownload = targetSyncExchangeInfo == null
                                || targetSyncExchangeInfo.getUpdateTime() < remoteTaskInfo.getUpdateTime();
                    }
                }
                SyncMission needUpdateSyncMission = null;
                if (taskRelateList.size() > 0) {
                    needUpdateSyncMission = new SyncMission();
                    needUpdateSyncMission.setNeedDownload(needDownload);
                    needUpdateSyncMission.setRemoteTaskPack(remoteTaskPack);
                    needUpdateSyncMission.setTaskRelateList(taskRelateList);
                    needUpdateSyncMission.setType(type);
                    syncMissionList.add(needUpdateSyncMission);
                } else {
                    // An unchanged pack still becomes a mission, so updateConfig copies it into
                    // the rebuilt pack list. With status 5 it is skipped by executeSyncMissionList
                    // and not counted by getMissionFailCount.
                    needUpdateSyncMission = new SyncMission();
                    needUpdateSyncMission.setNeedDownload(false);
                    needUpdateSyncMission.setRemoteTaskPack(remoteTaskPack);
                    needUpdateSyncMission.setStatus(5);
                    needUpdateSyncMission.setType(type);
                    syncMissionList.add(needUpdateSyncMission);
                }
                // Keeps the pack with the highest position. The first pack with a task list is
                // taken unconditionally.
                if (lastRemotePackList == null
                        || lastPackPosition < parsePackIndex(remoteTaskPack)) {
                    lastPackPosition = parsePackIndex(remoteTaskPack);
                    lastNeedUpdateSyncMission = needUpdateSyncMission;
                    lastRemotePackList = remoteTaskPack;
                }
            }
        }
        List<SyncExchangeInfo> needNewCreateList = new ArrayList<>();
        // Local records whose createTime appears in no remote pack of this type are new and must
        // be placed. When there are no remote records at all, every local record is new.
        if (remoteTaskList.size() > 0) {
            for (SyncExchangeInfo localTaskBean : localTaskList) {
                long createTime = localTaskBean.getCreateTime();
                boolean isExist = false;
                for (RemoteTaskInfo remoteTaskInfo : remoteTaskList) {
                    if (createTime == remoteTaskInfo.getTaskId()) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    needNewCreateList.add(localTaskBean);
                }
            }
        } else {
            needNewCreateList.addAll(localTaskList);
        }
        int lastFileTaskCount = 0;
        // The task list is non-null here, because packs with a null list were skipped before they
        // could become the last pack.
        if (lastRemotePackList != null) {
            lastFileTaskCount = lastRemotePackList.getTaskInfoList().size();
        }
        // If the last pack is already full, filling starts as if there were none, so the first
        // batch opens a new pack at the next position.
        boolean needsToAdd = lastFileTaskCount < countPerPack;
        if (!needsToAdd) {
            lastRemotePackList = null;
            lastFileTaskCount = 0;
            needsToAdd = true;
        }
        List<SyncExchangeInfo> subLocalList = new ArrayList<>();
        // Worked example with 50 per pack, a last pack at position 2 holding 45 records, and 12
        // new records. The first 5 bring it to 50. The sixth triggers a flush that attaches those
        // 5 to the last pack's mission. The remaining 7 are flushed after the loop as a new pack
        // at position 3.
        for (SyncExchangeInfo syncExchangeInfo : needNewCreateList) {
            if (!needsToAdd && subLocalList.size() > 0) { // 分包上传
                if (lastRemotePackList == null) {
                    // ++lastPackPosition continues numbering after the highest remote position.
                    // When the index has no packs of this type, it starts from -1, so the first
                    // new pack gets position 0.
                    SyncMission newPackSyncMission = createNewPackSyncMission(subLocalList, ++lastPackPosition, type);
                    newPackSyncMission.setNewTaskList(subLocalList);
                    syncMissionList.add(newPackSyncMission);
                } else {
                    if (lastNeedUpdateSyncMission == null) {
                        lastNeedUpdateSyncMission = new SyncMission();
                        lastNeedUpdateSyncMission.setRemoteTaskPack(lastRemotePackList);
                        lastNeedUpdateSyncMission.setType(type);
                        syncMissionList.add(lastNeedUpdateSyncMission);
                    }
                    // Status 0 clears a possible 5, so the last pack's mission runs and
                    // mergeTaskList adds the new records through addNewTaskList.
                    lastNeedUpdateSyncMission.setStatus(0);
                    lastNeedUpdateSyncMission.setNewTaskList(subLocalList);
                }
                subLocalList = new ArrayList<>();
                needsToAdd = true;
                lastRemotePackList = null;
                lastFileTaskCount = 0;
            }
            subLocalList.add(syncExchangeInfo);
            lastFileTaskCount++;
            needsToAdd = lastFileTaskCount < countPerPack;
        }
        // The last batch is placed the same way: into the last pack while it still has room,
        // otherwise as a new pack.
        if (subLocalList.size() > 0) { // 分包上传
            if (lastRemotePackList == null) {
                SyncMission newPackSyncMission = createNewPackSyncMission(subLocalList, ++lastPackPosition, type);
                newPackSyncMission.setNewTaskList(subLocalList);
                syncMissionList.add(newPackSyncMission);
            } else {
                if (lastNeedUpdateSyncMission == null) {
                    lastNeedUpdateSyncMission = new SyncMission();
                    lastNeedUpdateSyncMission.setRemoteTaskPack(lastRemotePackList);
                    lastNeedUpdateSyncMission.setType(type);
                    syncMissionList.add(lastNeedUpdateSyncMission);
                }
                lastNeedUpdateSyncMission.setStatus(0);
                lastNeedUpdateSyncMission.setNewTaskList(subLocalList);
            }
        }

        return syncMissionList;
    }

    /**
     * Reads the number after the last underscore of the pack id; pack_1_123_3 gives 3. A
     * non-numeric or empty suffix gives 0 through parseInt.
     */
    private int parsePackIndex(RemoteTaskPack remoteTaskPack) {
        String packId = remoteTaskPack.getPackId();
        int index = packId.lastIndexOf("_");
        return parseInt(packId.substring(index + 1), 0);
    }

    /**
     * Returns defaultValue instead of throwing for null, empty or non-numeric text, or for a value
     * outside the int range.
     */
    public static int parseInt(String string, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(string)) {
                return Integer.parseInt(string);
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }

    /**
     * Builds a mission for a pack that is not yet on Drive. The RemoteTaskPack is built from only
     * a newly made id, and no TaskRelate list is set, so mergeTaskList places just the given
     * records.
     */
    private SyncMission createNewPackSyncMission(List<SyncExchangeInfo> subLocalList, int packPosition, int type) {
        SyncMission newPackSyncMission = new SyncMission();
        RemoteTaskPack remoteTaskPack = new RemoteTaskPack(createPackId(type, System.currentTimeMillis(), packPosition));
        newPackSyncMission.setRemoteTaskPack(remoteTaskPack);
        newPackSyncMission.setNewTaskList(subLocalList);
        newPackSyncMission.setType(type);
        return newPackSyncMission;
    }

    /**
     * 根据任务结果更新配置中的pack列表，并收集需要删除的drive文件
     */
    private void updateConfig(SyncConfig config, List<SyncMission> syncMissionList,
                              List<String> willDeleteFileList, List<String> willReplaceFileList) {
        // Rebuilds the index's pack lists from the mission results and sorts Drive ids into the
        // two delete lists. A successful mission with records stores its new ids and task
        // summaries on its RemoteTaskPack; if that pack already had a Drive file, the old id goes
        // to willReplaceFileList. Other missions keep their RemoteTaskPack as it is. Only types
        // that had at least one mission get their list replaced.
        List<RemoteTaskPack> businessPackList = new ArrayList<>();
        List<RemoteTaskPack> invoicePackList = new ArrayList<>();
        List<RemoteTaskPack> estimatePackList = new ArrayList<>();
        List<RemoteTaskPack> clientPackList = new ArrayList<>();
        List<RemoteTaskPack> itemsPackList = new ArrayList<>();
        List<RemoteTaskPack> termsPackList = new ArrayList<>();
        List<RemoteTaskPack> paymentPackList = new ArrayList<>();
        List<RemoteTaskPack> taxPackList = new ArrayList<>();
        List<RemoteTaskPack> signaturePackList = new ArrayList<>();

        boolean hasBusiness = false;
        boolean hasInvoice = false;
        boolean hasEstimate = false;
        boolean hasClient = false;
        boolean hasTerms = false;
        boolean hasItems = false;
        boolean hasPayment = false;
        boolean hasTaxInfo = false;
        boolean hasSignature = false;

        for (SyncMission syncMission : syncMissionList) {
            RemoteTaskPack remoteTaskPack = syncMission.getRemoteTaskPack();
            String newZipDriveId = syncMission.getNewZipDriveId();
            String newPicZipDriveId = syncMission.getNewPicZipDriveId();
            int type = syncMission.getType();

            // Collected for every mission whatever its status, so a failed index upload can remove
            // everything this run uploaded.
            if (!TextUtils.isEmpty(newZipDriveId)) {
                willDeleteFileList.add(newZipDriveId);
            }
            if (!TextUtils.isEmpty(newPicZipDriveId)) {
                willDeleteFileList.add(newPicZipDriveId);
            }
            switch (type) {
                case 8:
                    hasBusiness = true;
                    break;
                case 1:
                    hasInvoice = true;
                    break;
                case 2:
                    hasEstimate = true;
                    break;
                case 3:
                    hasClient = true;
                    break;
                case 5:
                    hasTerms = true;
                    break;
                case 4:
                    hasItems = true;
                    break;
                case 6:
                    hasPayment = true;
                    break;
                case 9:
                    hasTaxInfo = true;
                    break;
                case 7:
                    hasSignature = true;
                    break;
            }
            // Only status 3 can change a pack. A successful mission whose result JSON yields no
            // records is dropped from the rebuilt list.
            if (syncMission.getStatus() == 3) {
                List<SyncExchangeInfo> resultTaskList = getResultTaskList(syncMission.getResultTaskBeanList(), type);
                if (resultTaskList.size() <= 0) {
                    continue;
                }
                String oldZipDriveId = remoteTaskPack.getZipDriveId();
                String oldPicZipDriveId = remoteTaskPack.getPicZipDriveId();
                // A pack created in this run takes the new ids and its task list straight away.
                if (TextUtils.isEmpty(oldZipDriveId)) { // 不需要替换处理
                    remoteTaskPack.setZipDriveId(newZipDriveId);
                    if (!TextUtils.isEmpty(newPicZipDriveId)) {
                        remoteTaskPack.setPicZipDriveId(newPicZipDriveId);
                    }
                    remoteTaskPack.setTaskInfoList(convertToRemoteTaskList(resultTaskList));
                    addPackList(remoteTaskPack, type, businessPackList, invoicePackList, estimatePackList,
                            clientPackList, itemsPackList, termsPackList, paymentPackList, taxPackList, signaturePackList);
                } else { // 需要replace，旧的drive文件记入待删除列表
                    // Ids are swapped only when a new zip was uploaded. The old image zip is
                    // queued only when a new one replaces it; otherwise the old image zip id stays
                    // on the pack.
                    if (!TextUtils.isEmpty(newZipDriveId)) {
                        remoteTaskPack.setZipDriveId(newZipDriveId);
                        if (!TextUtils.isEmpty(newPicZipDriveId)) {
                            remoteTaskPack.setPicZipDriveId(newPicZipDriveId);
                        }
                        remoteTaskPack.setTaskInfoList(convertToRemoteTaskList(resultTaskList));
                        willReplaceFileList.add(oldZipDriveId);
                        if (!TextUtils.isEmpty(oldPicZipDriveId) && !TextUtils.isEmpty(newPicZipDriveId)) {
                            willReplaceFileList.add(oldPicZipDriveId);
                        }
                    }
                    // 上传失败后在外部处理
                    addPackList(remoteTaskPack, type, businessPackList, invoicePackList, estimatePackList,
                            clientPackList, itemsPackList, termsPackList, paymentPackList, taxPackList, signaturePackList);
                }
            } else {
                addPackList(remoteTaskPack, type, businessPackList, invoicePackList, estimatePackList,
                        clientPackList, itemsPackList, termsPackList, paymentPackList, taxPackList, signaturePackList);
            }
        }
        // Types without any mission keep the pack lists already in the index.
        if (hasBusiness) {
            config.setBusinessPackList(businessPackList);
        }
        if (hasInvoice) {
            config.setInvoicePackList(invoicePackList);
        }
        if (hasEstimate) {
            config.setEstimatePackList(estimatePackList);
        }
        if (hasClient) {
            config.setClientPackList(clientPackList);
        }
        if (hasItems) {
            config.setItemsPackList(itemsPackList);
        }
        if (hasTerms) {
            config.setTermsPackList(termsPackList);
        }
        if (hasPayment) {
            config.setPaymentPackList(paymentPackList);
        }
        if (hasTaxInfo) {
            config.setTaxPackList(taxPackList);
        }
        if (hasSignature) {
            config.setSignaturePackList(signaturePackList);
        }
        // Stores the current local businesses in the index, so the next run's checkBusinessStatus
        // compares against them.
        config.businessList = InvoiceRepositoryHolder.getInstance().repository.getAllBusiness();
    }

    /**
     * Appends the pack to the list for its type. An unknown type is dropped.
     */
    public void addPackList(RemoteTaskPack remoteTaskPack, int type,
                            List<RemoteTaskPack> businessPackList, List<RemoteTaskPack> invoicePackList, List<RemoteTaskPack> estimatePackList,
                            List<RemoteTaskPack> clientPackList, List<RemoteTaskPack> itemsPackList, List<RemoteTaskPack> termsPackList,
                            List<RemoteTaskPack> paymentPackList, List<RemoteTaskPack> taxPackList, List<RemoteTaskPack> signaturePackList) {
        Gson gson = createGson();
        switch (type) {
            case 8:
                businessPackList.add(remoteTaskPack);
                break;
            case 1:
                invoicePackList.add(remoteTaskPack);
                break;
            case 2:
                estimatePackList.add(remoteTaskPack);
                break;
            case 3:
                clientPackList.add(remoteTaskPack);
                break;
            case 5:
                termsPackList.add(remoteTaskPack);
                break;
            case 4:
                itemsPackList.add(remoteTaskPack);
                break;
            case 6:
                paymentPackList.add(remoteTaskPack);
                break;
            case 9:
                taxPackList.add(remoteTaskPack);
                break;
            case 7:
                signaturePackList.add(remoteTaskPack);
                break;
        }
    }

    /**
     * Pack ids have the form pack_<type>_<millis>_<position>, for example pack_1_123_3 for the
     * third invoice pack. parsePackIndex reads the position back.
     */
    private String createPackId(int type, long createTime, int packPosition) {
        return "pack_" + type + "_" + createTime + "_" + packPosition;
    }

    /**
     * The task id stored in the index is the record's createTime, which
     * compareAndCreateMissionList matches against local createTimes. The updateTime is kept to
     * detect changes.
     */
    private List<RemoteTaskInfo> convertToRemoteTaskList(List<SyncExchangeInfo> localSyncExchangeInfoList) {
        List<RemoteTaskInfo> remoteTaskInfoList = new ArrayList<>();
        for (SyncExchangeInfo taskBean : localSyncExchangeInfoList) {
            RemoteTaskInfo remoteTaskInfo = new RemoteTaskInfo(taskBean.getCreateTime(), taskBean.getUpdateTime());
            remoteTaskInfoList.add(remoteTaskInfo);
        }
        return remoteTaskInfoList;
    }

    /**
     * Parses a mission's result JSON with the model class for its type and reduces each record to
     * createTime, updateTime and status. Businesses get status 0, as in
     * compareAndCreateMissionList. Empty JSON or an unknown type gives an empty list.
     */
    public List<SyncExchangeInfo> getResultTaskList(String resultJson, int type) {
        Gson gson = createGson();
        List<SyncExchangeInfo> resultTaskList = new ArrayList<>();
        if (!TextUtils.isEmpty(resultJson)) {
            switch (type) {
                case 8:
                    List<Business> resultPackList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Business>>() {
                            }.getType());
                    for (int i = 0; i < resultPackList.size(); i++) {
                        Business resultBean = resultPackList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(resultBean.getCreateTime());
                        syncExchangeInfo.setUpdateTime(resultBean.getUpdateTime());
                        syncExchangeInfo.setStatus(0);
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
                case 1:
                    List<Invoice> invoiceList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Invoice>>() {
                            }.getType());
                    for (int i = 0; i < invoiceList.size(); i++) {
                        Invoice resultBean = invoiceList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(resultBean.getCreateTime());
                        syncExchangeInfo.setUpdateTime(resultBean.getUpdateTime());
                        syncExchangeInfo.setStatus(resultBean.getStatus());
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
                case 2:
                    List<Estimate> estimateList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Estimate>>() {
                            }.getType());
                    for (int i = 0; i < estimateList.size(); i++) {
                        Estimate estimate = estimateList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(estimate.getCreateTime());
                        syncExchangeInfo.setUpdateTime(estimate.getUpdateTime());
                        syncExchangeInfo.setStatus(estimate.getStatus());
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
                case 3:
                    List<Client> clientList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Client>>() {
                            }.getType());
                    for (int i = 0; i < clientList.size(); i++) {
                        Client client = clientList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(client.getCreateTime());
                        syncExchangeInfo.setUpdateTime(client.getUpdateTime());
                        syncExchangeInfo.setStatus(client.getStatus());
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
                case 4:
                    List<Items> itemsList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Items>>() {
                            }.getType());
                    for (int i = 0; i < itemsList.size(); i++) {
                        Items items = itemsList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(items.getCreateTime());
                        syncExchangeInfo.setUpdateTime(items.getUpdateTime());
                        syncExchangeInfo.setStatus(items.getStatus());
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
                case 5:
                    List<Terms> termsList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Terms>>() {
                            }.getType());
                    for (int i = 0; i < termsList.size(); i++) {
                        Terms terms = termsList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(terms.getCreateTime());
                        syncExchangeInfo.setUpdateTime(terms.getUpdateTime());
                        syncExchangeInfo.setStatus(terms.getStatus());
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
                case 6:
                    List<Payment> paymentList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Payment>>() {
                            }.getType());
                    for (int i = 0; i < paymentList.size(); i++) {
                        Payment payment = paymentList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(payment.getCreateTime());
                        syncExchangeInfo.setUpdateTime(payment.getUpdateTime());
                        syncExchangeInfo.setStatus(payment.getStatus());
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
                case 9:
                    List<Tax> taxList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Tax>>() {
                            }.getType());
                    for (int i = 0; i < taxList.size(); i++) {
                        Tax tax = taxList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(tax.getCreateTime());
                        syncExchangeInfo.setUpdateTime(tax.getUpdateTime());
                        syncExchangeInfo.setStatus(tax.getStatus());
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
                case 7:
                    List<Signature> signatureList = gson.fromJson(resultJson,
                            new TypeToken<ArrayList<Signature>>() {
                            }.getType());
                    for (int i = 0; i < signatureList.size(); i++) {
                        Signature signature = signatureList.get(i);
                        SyncExchangeInfo syncExchangeInfo = new SyncExchangeInfo();
                        syncExchangeInfo.setCreateTime(signature.getCreateTime());
                        syncExchangeInfo.setUpdateTime(signature.getUpdateTime());
                        syncExchangeInfo.setStatus(signature.getStatus());
                        resultTaskList.add(syncExchangeInfo);
                    }
                    break;
            }
        }
        return resultTaskList;
    }

    /**
     * Serializes the merged map values as a JSON array using the model type for the mission's
     * type. A null collection or an unknown type gives an empty string, which uploadTaskPack
     * treats as nothing to upload; an empty collection gives [].
     */
    public String createResultTaskJson(SyncMission syncMission, Collection<Object> resultTaskCollection) {
        int type = syncMission.getType();
        Gson gson = createGson();
        if (resultTaskCollection == null) {
            return "";
        }
        switch (type) {
            case 8:
                String businessJSON = gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Business>>() {
                }.getType());
                return  gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Business>>() {
                }.getType());
            case 1:
                return  gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Invoice>>() {
                }.getType());
            case 2:
                return  gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Estimate>>() {
                }.getType());
            case 3:
                return  gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Client>>() {
                }.getType());
            case 4:
                return  gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Items>>() {
                }.getType());
            case 5:
                return  gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Terms>>() {
                }.getType());
            case 6:
                return gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Payment>>() {
                }.getType());
            case 9:
                return  gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Tax>>() {
                }.getType());
            case 7:
                return  gson.toJson(resultTaskCollection, new TypeToken<ArrayList<Signature>>() {
                }.getType());
        }
        return "";
    }

    /**
     * Counts missions that ended neither 3 nor 5, so failed missions (status 4) and any left in
     * another status count as failures.
     */
    private int getMissionFailCount(List<SyncMission> syncMissionList) {
        int failCount = 0;
        for (SyncMission syncMission : syncMissionList) {
            if (syncMission.getStatus() != 3
                    && syncMission.getStatus() != 5) {
                failCount++;
            }
        }
        return failCount;
    }

    /**
     * Reconciles businesses before records are compared, using the business list the previous run
     * saved in the index; with none saved it does nothing. A local set of one unnamed business
     * takes the remote one, and a remote set of one unnamed business takes the local one. When the
     * side being copied from has several businesses, the user picks one in a dialog. Dismissing
     * without a pick throws, ending the sync with code 1008.
     */
    private void checkBusinessStatus(Context context, List<Business> localBusinessList, SyncConfig config) {
        List<Business> originRemoteBusinessList = config.businessList;
        if (originRemoteBusinessList == null) {
            return;
        }
        int originRemoteBusinessListSize = originRemoteBusinessList.size();
        if (localBusinessList.size() == 1 && TextUtils.isEmpty(localBusinessList.get(0).getName())) { // 一个空白
            // no data
            if (originRemoteBusinessListSize == 1) {
                Business originRemoteBusiness = originRemoteBusinessList.get(0);
                Business localBusiness = localBusinessList.get(0);
                // Equal createTimes mean this device already has that business, so nothing is
                // replaced.
                if (originRemoteBusiness.getCreateTime() != localBusiness.getCreateTime()) {
                    InvoiceManager.getInstance().replaceBusiness(localBusinessList.get(0), originRemoteBusiness);
                    EventLogger.post(401, null);
                }
            } else if (originRemoteBusinessListSize > 1) {
                // Single-element arrays let the dialog callbacks, run through
                // App.instance.handler, pass values back to this worker thread.
                final boolean[] flag = new boolean[]{true};
                final long[] businessCreatetime = new long[]{0};
                App.instance.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.showBusinessDialog(context, originRemoteBusinessList, new DialogHelper.BusinessCallback() {
                            @Override
                            public void onPositiveClick(Business business) {
                                if (business != null) {
                                    businessCreatetime[0] = business.getCreateTime();
                                }
                            }
                        }, new DialogHelper.DismissCallback() {
                            @Override
                            public void onDismissCallback() {
                                flag[0] = false;
                            }
                        });
                    }
                });
                // Blocks the sync worker, checking once a second, until the dialog's dismiss
                // callback clears the flag. The chosen createTime is read after that.
                while (flag[0]) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                }

                // remote -> local
                if (businessCreatetime[0] != 0) {
                    for (int i = 0; i < originRemoteBusinessList.size(); i++) {
                        Business originRemoteBusiness = originRemoteBusinessList.get(i);
                        if (originRemoteBusiness.getCreateTime() == businessCreatetime[0]) {
                            InvoiceManager.getInstance().replaceBusiness(localBusinessList.get(0), originRemoteBusiness);
                        }
                    }
                } else {
                    // 0 means no business was picked. The exception leaves executeSync, and sync
                    // reports it as code 1008.
                    throw new RuntimeException("business user cancel");
                }
                EventLogger.post(401, null);
            }
        } else if (originRemoteBusinessListSize == 1 && TextUtils.isEmpty(originRemoteBusinessList.get(0).getName())) {
            if (localBusinessList.size() == 1) {
                Business originRemoteBusiness = originRemoteBusinessList.get(0);
                Business localBusiness = localBusinessList.get(0);

                originRemoteBusiness.copyAll(localBusiness);
                originRemoteBusiness.setUpdateTime(originRemoteBusiness.getUpdateTime() + 1);
                // local -> remote
                InvoiceManager.getInstance().replaceBusiness(localBusinessList.get(0), originRemoteBusiness);
                EventLogger.post(401, null);
            } else if (localBusinessList.size() > 1) {
                // Mirror of the branch above: here the user picks which local business is pushed
                // into the unnamed remote one.
                final boolean[] flag = new boolean[]{true};
                final long[] businessCreatetime = new long[]{0};
                App.instance.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.showBusinessDialog(context, localBusinessList, new DialogHelper.BusinessCallback() {
                            @Override
                            public void onPositiveClick(Business business) {
                                if (business != null) {
                                    businessCreatetime[0] = business.getCreateTime();
                                }
                            }
                        }, new DialogHelper.DismissCallback() {
                            @Override
                            public void onDismissCallback() {
                                flag[0] = false;
                            }
                        });
                    }
                });
                while (flag[0]) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                }

                // local -> remote
                if (businessCreatetime[0] != 0) {
                    for (int i = 0; i < localBusinessList.size(); i++) {
                        Business localBusiness = localBusinessList.get(i);
                        if (localBusiness.getCreateTime() == businessCreatetime[0]) {
                            Business originRemoteBusiness = originRemoteBusinessList.get(0);

                            originRemoteBusiness.copyAll(localBusiness);
                            originRemoteBusiness.setUpdateTime(originRemoteBusiness.getUpdateTime() + 1);
                            InvoiceManager.getInstance().replaceBusiness(localBusiness, originRemoteBusiness);
                        }
                    }
                } else {
                    throw new RuntimeException("business user cancel");
                }
                EventLogger.post(401, null);
            }
        }
    }

    /**
     * Looks up the index file by name. It returns DriveHelper.queryFile's result, or null after
     * recording the error when the lookup throws.
     */
    public static com.google.api.services.drive.model.File queryConfigDriveFile() {
        try {
            return DriveHelper.queryFile(CONFIG_FILE_NAME);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
        }
        return null;
    }

    /**
     * Saves the Drive file's modified time, or its created time when that is missing, as the last
     * backup time in preferences, converting the RFC 3339 text through DateParser. A null or
     * non-positive result, or any exception, leaves preferences unchanged.
     */
    private void updateSyncTime(com.google.api.services.drive.model.File file) {
        if (file == null) {
            return;
        }
        try {
            DateTime lastUpdateTime = file.getModifiedTime();
            if (lastUpdateTime == null) {
                lastUpdateTime = file.getCreatedTime();
            }

            String dateRfc339 = lastUpdateTime.toStringRfc3339();
            Long timeStampMill = DateParser.parse(dateRfc339);
            if (timeStampMill != null && timeStampMill > 0) {
                AppPreferences preferences = App.instance.preferences;
                preferences.setLastBackupTime(timeStampMill);
                preferences.setLastBackupChecked(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries the index upload twice and records the backup time only when an attempt returned a
     * file. Returns null when both attempts fail.
     */
    public com.google.api.services.drive.model.File uploadDriveConfigJsonRetry(SyncConfig config) {
        com.google.api.services.drive.model.File file = uploadDriveConfigJson(config);
        if (file == null) {
            file = uploadDriveConfigJson(config);
        }
        if (file != null) {
            updateSyncTime(file);
        }
        return file;
    }

    /**
     * Returns the index file's Drive id, or null when queryFile finds none. When the lookup
     * throws, it sets code 1003 and the message and returns the string -1.
     */
    public static String queryConfigFileDriveId(SyncResponse syncResponse) {
        com.google.api.services.drive.model.File configFile = null;
        try {
            configFile = DriveHelper.queryFile(CONFIG_FILE_NAME);
            String result = null;
            if (configFile != null) {
                result = configFile.getId();
            }
            return result;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
            syncResponse.setResultCode(1003).setErrorMsg(e.getMessage());
        }
        return "-1";
    }

    /**
     * Downloads and parses the index by id. An empty id returns null without error, so executeSync
     * starts from a fresh SyncConfig. The id is stored on the parsed config so
     * uploadDriveConfigJson updates this file instead of creating another. A failed download or
     * parse, including a null parse result reaching setConfigFileId, sets code 1003 and returns
     * null.
     */
    public SyncConfig readDriveConfigJson(String configFileDriveId, SyncResponse syncResponse) {
        SyncConfig config = null;
        try {
            if (!TextUtils.isEmpty(configFileDriveId)) {
                Drive drive = DriveHelper.getInstance().driveService;
                InputStream inputStream = drive.files().get(configFileDriveId).executeMediaAsInputStream();
                String configJson = FileUtils.readStream(inputStream);
                config = createGson().fromJson(configJson, SyncConfig.class);
                config.setConfigFileId(configFileDriveId);
            }
        } catch (Exception e) {
            e.getMessage();
            syncResponse.setResultCode(1003).setErrorMsg(e.getMessage());
        }
        return config;
    }

    /**
     * Writes the config as JSON to download/sync_config.json. It creates a new Drive file when the
     * config has no id and otherwise updates that file. Returns the Drive metadata, or null after
     * recording the error.
     */
    public com.google.api.services.drive.model.File uploadDriveConfigJson(SyncConfig config) {
        try {
            String configFileDriveId = config.getConfigFileId();
            Gson gson = createGson();
            String jsonStr = gson.toJson(config, SyncConfig.class);
            File indexFile = getSyncDownloadDir();
            FileUtils.writeStringToFile(new File(indexFile, CONFIG_FILE_NAME), jsonStr);
            com.google.api.services.drive.model.File file = null;
            if (TextUtils.isEmpty(configFileDriveId)) {
                file = uploadDriveFile(new File(indexFile, CONFIG_FILE_NAME), "application/json");
            } else {
                file = updateDriveFile(configFileDriveId, new File(indexFile, CONFIG_FILE_NAME), "application/json");
            }
            return file;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
        }
        return null;
    }

    /**
     * Deletes the download and upload temp trees, including unpacked packs, leftover images and
     * the local index copy. getSyncDir recreates the folders on next use.
     */
    public void cleanTempFile() {
        try {
            File downloadDir = getSyncDownloadDir();
            FileUtils.deleteRecursively(downloadDir);
            File uploadDir = getSyncUploadDir();
            FileUtils.deleteRecursively(uploadDir);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Copies the images referenced by the records into targetDir for the image zip: business
     * logos, plus attachments of invoices and estimates and signature images, skipping records
     * with status -1. Returns true once any copy call completes, so a pack without images yields
     * false and no image zip is uploaded. A failure on one record is recorded and the rest
     * continue.
     */
    public boolean movePicToSyncDir(File targetDir, SyncMission syncMission, Collection<Object> taskCollection) {
        Gson gson = createGson();
        int type = syncMission.getType();
        boolean hasMovePic = false;
        if (taskCollection == null || taskCollection.size() <= 0) {
            return false;
        }
        switch (type) {
            case 8:
                for (Object object : taskCollection) {
                    if (object instanceof Business) {
                        Business task = (Business) object;
                        try {
                            String logo = task.getLogo();
                            if (!TextUtils.isEmpty(logo)) {
                                Uri uri = Uri.parse(logo);
                                String filePath = uri.getPath();
                                UriUtils.copyFile(filePath, targetDir.getPath());
                                hasMovePic = true;
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                break;
            case 1:
                for (Object object : taskCollection) {
                    if (object instanceof Invoice) {
                        Invoice task = (Invoice) object;
                        try {
                            if (task.getStatus() != -1) {
                                String attachmentInfo = task.getAttachInfo();
                                if (!TextUtils.isEmpty(attachmentInfo)) {
                                    ArrayList<Attachment> attachmentList = createGson().fromJson(attachmentInfo,
                                            new TypeToken<ArrayList<Attachment>>() {
                                            }.getType());
                                    for (Attachment attachment : attachmentList) {
                                        String uriStr = attachment.getUri();
                                        if (!TextUtils.isEmpty(uriStr)) {
                                            Uri uri = Uri.parse(uriStr);
                                            String filePath = uri.getPath();
                                            UriUtils.copyFile(filePath, targetDir.getPath());
                                            hasMovePic = true;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                break;
            case 2:
                for (Object object : taskCollection) {
                    if (object instanceof Estimate) {
                        Estimate task = (Estimate) object;
                        try {
                            if (task.getStatus() != -1) {
                                String attachmentInfo = task.getAttachInfo();
                                if (!TextUtils.isEmpty(attachmentInfo)) {
                                    ArrayList<Attachment> attachmentList = createGson().fromJson(attachmentInfo,
                                            new TypeToken<ArrayList<Attachment>>() {
                                            }.getType());
                                    for (Attachment attachment : attachmentList) {
                                        String uriStr = attachment.getUri();
                                        if (!TextUtils.isEmpty(uriStr)) {
                                            Uri uri = Uri.parse(uriStr);
                                            String filePath = uri.getPath();
                                            UriUtils.copyFile(filePath, targetDir.getPath());
                                            hasMovePic = true;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                break;
            // Clients, items, terms, payments and taxes have no images, so these cases copy
            // nothing and the method returns false.
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 9:
                break;
            case 7:
                for (Object object : taskCollection) {
                    if (object instanceof Signature) {
                        Signature task = (Signature) object;
                        try {
                            if (task.getStatus() != -1) {
                                String uriStr = task.getUri();
                                if (!TextUtils.isEmpty(uriStr)) {
                                    Uri uri = Uri.parse(uriStr);
                                    String filePath = uri.getPath();
                                    UriUtils.copyFile(filePath, targetDir.getPath());
                                    hasMovePic = true;
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                break;
        }
        return hasMovePic;
    }

    /**
     * Writes a record taken from a remote pack into the local database, blocking until the
     * insert-or-replace finishes. A createTime of 0 is first replaced with the current time.
     * Businesses get priority 0 when the local copy has 0 or there is no local copy, and 1
     * otherwise. A newly inserted business whose vip is false then sets vip to true on every other
     * business.
     */
    public void updateInfo(Object task, int type, boolean isNewTask) {
        switch (type) {
            case 1:
                if (task instanceof Invoice) {
                    Invoice invoice = (Invoice) task;
                    if (invoice.getCreateTime() == 0L) {
                        invoice.setCreateTime(System.currentTimeMillis());
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoice).blockingGet();
                }
                break;
            case 2:
                if (task instanceof Estimate) {
                    Estimate estimate = (Estimate) task;
                    if (estimate.getCreateTime() == 0L) {
                        estimate.setCreateTime(System.currentTimeMillis());
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceEstimate(estimate).blockingGet();
                }
                break;
            case 3:
                if (task instanceof Client) {
                    Client client = (Client) task;
                    if (client.getCreateTime() == 0L) {
                        client.setCreateTime(System.currentTimeMillis());
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceClient(client).blockingGet();
                }
                break;
            case 4:
                if (task instanceof Items) {
                    Items items = (Items) task;
                    if (items.getCreateTime() == 0L) {
                        items.setCreateTime(System.currentTimeMillis());
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceItems(items).blockingGet();
                }
                break;
            case 5:
                if (task instanceof Terms) {
                    Terms terms = (Terms) task;
                    if (terms.getCreateTime() == 0L) {
                        terms.setCreateTime(System.currentTimeMillis());
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceTerms(terms).blockingGet();
                }
                break;
            case 6:
                if (task instanceof Payment) {
                    Payment payment = (Payment) task;
                    if (payment.getCreateTime() == 0L) {
                        payment.setCreateTime(System.currentTimeMillis());
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplacePayment(payment).blockingGet();
                }
                break;
            case 7:
                if (task instanceof Signature) {
                    Signature signature = (Signature) task;
                    if (signature.getCreateTime() == 0L) {
                        signature.setCreateTime(System.currentTimeMillis());
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceSignature(signature).blockingGet();
                }
                break;
            case 8:
                if (task instanceof Business) {
                    Business business = (Business) task;
                    // Priority comes from the existing local row, so an incoming copy keeps this
                    // device's 0. Any other local value becomes 1.
                    Business localBusiness = InvoiceRepositoryHolder.getInstance().repository.getBusinessById(business.getCreateTime());
                    if (localBusiness != null) {
                        if (localBusiness.getPriority() == 0L) {
                            business.setPriority(0L);
                        } else {
                            business.setPriority(1L);
                        }
                    } else {
                        business.setPriority(0L);
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(business).blockingGet();
                    // 新增的非vip business，其余business都标记为vip
                    if (isNewTask && !business.getVip()) {
                        List<Business> allBusiness = InvoiceRepositoryHolder.getInstance().repository.getAllBusiness();
                        for (int i = 0; i < allBusiness.size(); i++) {
                            Business otherBusiness = allBusiness.get(i);
                            if (otherBusiness.getCreateTime() != business.getCreateTime()) {
                                otherBusiness.setVip(true);
                                InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(otherBusiness).blockingGet();
                            }
                        }
                    }
                }
                break;
            case 9:
                if (task instanceof Tax) {
                    Tax tax = (Tax) task;
                    if (tax.getCreateTime() == 0L) {
                        tax.setCreateTime(System.currentTimeMillis());
                    }
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceTax(tax).blockingGet();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards and saves the value through the three-argument form with save set to true.
     */
    private void notifyBackupProgress(final SyncListener listener, final float progress) {
        notifyBackupProgress(listener, progress, true);
    }

    /**
     * Forwards only when the integer part rises above the saved progress: with 42.9 saved, 42.95
     * is dropped and 43.1 is posted as 43. With save false, the value is shown but mSyncProgress
     * keeps its old value. The callback is posted to the main looper.
     */
    private void notifyBackupProgress(final SyncListener listener, final float progress, boolean save) {
        if ((int) progress > (int) mSyncProgress) {
            if (save) {
                mSyncProgress = progress;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSyncProgressUpdate((int) progress);
                    }
                }
            });
        }
    }

    /**
     * Fan-out target used for the whole run. It relays progress and the finish to every registered
     * listener, then empties the set so each caller hears only one finish. When hasSuccessPack is
     * true it also posts event 402.
     */
    private SyncListener mBackupListener = new SyncListener() {
        @Override
        public void onSyncProgressUpdate(int progress) {
            for (SyncListener listener : mSyncListenerSet) {
                listener.onSyncProgressUpdate(progress);
            }
        }

        @Override
        public void onSyncFinish(SyncResponse syncResponse) {
            for (SyncListener listener : mSyncListenerSet) {
                listener.onSyncFinish(syncResponse);
            }
            // Cleared after delivery, so this run's listeners are not called again by the next
            // run.
            mSyncListenerSet.clear();
            if (syncResponse.hasSuccessPack()) {
                EventLogger.post(402, null);
            }
        }
    };
}
