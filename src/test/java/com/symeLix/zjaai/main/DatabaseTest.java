/*
 * Robolectric tests of DbAdapter. One test opens the database and looks up registration codes by
 * city name. The other checks that createDataBase copies the bundled asset into the app's
 * databases folder on the first call only. Both tests call createDataBase before openDataBase.
 */
package com.symeLix.zjaai.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cityNameGivesItsRegistrationCode() {
        DbAdapter db = new DbAdapter(context).createDataBase().openDataBase();
        // Each name matches a single row, so the lookup gives a one-element list of codes held as
        // strings.
        assertEquals(List.of("1"), db.getVilleByColumn("Rabat", "VILLE"));
        assertEquals(List.of("6"), db.getVilleByColumn("Casablanca Anfa", "VILLE"));
        db.close();
    }

    @Test
    public void firstStartCopiesTheAssetAndLaterStartsKeepTheCopy() throws Exception {
        File copy = new File(context.getApplicationInfo().dataDir + "/databases/db_crypt.db");
        new DbAdapter(context).createDataBase();
        try (InputStream asset = context.getAssets().open("db_crypt.db")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }

        // The copy is overwritten with other bytes. Because a second createDataBase leaves them, a
        // file that already exists is never replaced by the asset.
        byte[] kept = "kept".getBytes();
        Files.write(copy.toPath(), kept);
        new DbAdapter(context).createDataBase();
        assertArrayEquals(kept, Files.readAllBytes(copy.toPath()));
    }
}
