package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.model.Client;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.auth.api.signin.standin.SignInStandIn;
import com.google.api.services.drive.standin.DriveStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Google Drive backup and sync, against the Drive stand-in service on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DriveSyncTest {
    DriveStandInServer drive;
    File driveDir;

    @Before
    public void startDrive() throws Exception {
        driveDir = java.nio.file.Files.createTempDirectory("drive").toFile();
        drive = DriveStandInServer.start(driveDir, 0);
        System.setProperty("drive.root.url", drive.rootUrl());
    }

    @After
    public void stopDrive() {
        drive.stop();
        // the sign-in client keeps its store in a static across tests: forget the account
        zbn.zbc(App.instance).zbd();
        System.clearProperty("drive.root.url");
    }

    /** Files the Drive service holds for the signed-in account. */
    int remoteFiles() {
        int n = 0;
        for (File account : driveDir.listFiles()) {
            n += account.list().length;
        }
        return n;
    }

    /** The sync's index file as the Drive service holds it. */
    com.cyveria.invoice.backup.drivesync.SyncConfig remoteConfig() {
        for (File account : driveDir.listFiles()) {
            for (File file : account.listFiles()) {
                try {
                    String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
                    if (text.contains("signaturePackList")) {
                        return new com.google.gson.Gson().fromJson(text, com.cyveria.invoice.backup.drivesync.SyncConfig.class);
                    }
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no sync index on the Drive");
    }

    static List<String> clientNames() {
        List<String> names = new ArrayList<>();
        for (Client client : BackupTest.repo().getAllClientNoStatus()) {
            names.add(client.getName());
        }
        return names;
    }

    /** From the home drawer to the sync screen, signed in through the account row with the device's Google account. */
    static SyncActivity signedIn() {
        MainActivity main = AppFlow.startToMain();
        SyncActivity screen = AppFlow.drawerRow(main, 1);
        Shadows.shadowOf(AccountManager.get(screen)).addAccount(new Account("ann@example.com", SignInStandIn.ACCOUNT_TYPE));
        AppFlow.click(screen, "sync_account");
        Intent signIn = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, SignInStandIn.answer(screen, signIn));
        AppFlow.settle();
        assertEquals("ann@example.com", screen.accountHintView.getText().toString());
        return screen;
    }

    static void sync(SyncActivity screen) {
        AppFlow.click(screen, "sync_backup");
        AppFlow.wait(5000);
    }

    /** A sync, waited for until it keeps a new backup time. */
    static void syncToTheEnd(SyncActivity screen) {
        long before = App.instance.preferences.getLastBackupTime();
        AppFlow.click(screen, "sync_backup");
        for (int i = 0; i < 60 && App.instance.preferences.getLastBackupTime() == before; i++) {
            AppFlow.wait(500);
        }
    }

    @Test
    public void signInAndBackUp() {
        SyncActivity screen = signedIn();
        BackupTest.someData();
        sync(screen);
        assertTrue(remoteFiles() > 1);
        assertNotEquals(0, App.instance.preferences.getLastBackupTime());
    }

    /** A second device: its own client and none of the first's; a sync leaves both on the device. */
    @Test
    public void syncBringsBothSidesTogether() {
        SyncActivity screen = signedIn();
        BackupTest.someData();
        sync(screen);
        BackupTest.repo().delete(BackupTest.repo().getAllClientNoStatus()).blockingGet();
        Client other = new Client();
        other.setCreateTime(System.currentTimeMillis() + 5);
        other.setBusinessId(BackupTest.repo().getAllBusiness().get(0).getCreateTime());
        other.setName("Cara Client");
        BackupTest.repo().insertOrReplaceClientNoUpdate(Collections.singletonList(other));
        int before = remoteFiles();
        sync(screen);
        assertTrue(clientNames().containsAll(java.util.Arrays.asList("Bob Client", "Cara Client")));
        assertTrue(remoteFiles() >= before);
    }

    /** Signatures go up two to a pack: several new packs in one sync, and the next sync starts a new pack after a full one. */
    @Test
    public void signaturesGoUpInPacksOfTwo() {
        SyncActivity screen = signedIn();
        long business = BackupTest.repo().getAllBusiness().get(0).getCreateTime();
        List<com.cyveria.invoice.model.Signature> made = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            com.cyveria.invoice.model.Signature signature = new com.cyveria.invoice.model.Signature();
            signature.setCreateTime(System.currentTimeMillis() + 10 + i);
            signature.setUpdateTime(signature.getCreateTime());
            signature.setBusinessId(business);
            made.add(signature);
        }
        BackupTest.repo().insertOrReplaceSignatureNoUpdate(made.subList(0, 4));
        syncToTheEnd(screen);
        BackupTest.repo().insertOrReplaceSignatureNoUpdate(made.subList(4, 7));
        syncToTheEnd(screen);
        // each pack on the Drive holds two at most, under an id of its own
        java.util.Set<String> ids = new java.util.HashSet<>();
        List<com.cyveria.invoice.backup.drivesync.RemoteTaskPack> packs = remoteConfig().getSignaturePackList();
        for (com.cyveria.invoice.backup.drivesync.RemoteTaskPack pack : packs) {
            assertTrue(pack.getTaskInfoList().size() <= 2);
            ids.add(pack.getPackId());
        }
        assertEquals(4, ids.size());
    }

    @Test
    public void afterSignOutNoSyncRuns() {
        SyncActivity screen = signedIn();
        AppFlow.click(screen, "sync_account");
        AppFlow.confirmDialog();
        assertNull(screen.account);
        assertNull(GoogleSignIn.getLastSignedInAccount(screen));
        BackupTest.someData();
        AppFlow.click(screen, "sync_backup");
        AppFlow.wait(3000);
        assertEquals(0, remoteFiles());
        // the backup row asks to sign in instead
        assertTrue(Shadows.shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("SignInHubActivity"));
    }

    /** Drive out of reach: the sync fails, says so, and no backup time is kept. */
    @Test
    public void unreachableDriveFailsSync() {
        SyncActivity screen = signedIn();
        BackupTest.someData();
        drive.stop();
        sync(screen);
        assertEquals("Sync failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.instance.preferences.getLastBackupTime());
    }
}
