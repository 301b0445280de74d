package jp.garrivan.papaikuji

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.internal.measurement.zzdv
import com.google.android.gms.measurement.internal.zzhw
import com.google.android.gms.measurement.internal.zznv
import com.google.firebase.analytics.FirebaseAnalytics
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric gives each test a new Application and data folder, but the app's singletons
 * (ServiceLocator's repositories, DataSQLiteManger) would keep the last test's database open.
 * Drops them so the test's repositories are built on its own SQLite file, as on a fresh start.
 * Firebase Analytics' singletons go too, so its measurement starts on this test's app as in a new process.
 * WorkManager (reminds), which a device starts from the merged manifest, is set up afresh too.
 */
fun freshApp(): Application {
    // Every field except the Kotlin object's own INSTANCE is nulled, so each provide call builds a
    // new repository. Nulling INSTANCE would break ServiceLocator itself.
    ServiceLocator::class.java.declaredFields.filter { it.name != "INSTANCE" }
        .forEach { it.isAccessible = true; it.set(ServiceLocator, null) }
    // The field is static, so the receiver given to set is null.
    DataSQLiteManger::class.java.getDeclaredField("mDataSQLiteManger").apply { isAccessible = true }.set(null, null)
    // Firebase Analytics' process singletons (the app's handle, the measurement client and its in-app service)
    listOf(FirebaseAnalytics::class.java to "zza", zzdv::class.java to "zzb", zzhw::class.java to "zzb", zznv::class.java to "zza")
        .forEach { (c, f) -> c.getDeclaredField(f).apply { isAccessible = true }.set(null, null) }
    // Both instances are cleared before initialize below, which would otherwise find the last
    // test's WorkManager.
    listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
    // The Application is read after the singletons are gone, so WorkManager is initialized on this
    // test's Application.
    return RuntimeEnvironment.getApplication().also { WorkManager.initialize(it, Configuration.Builder().build()) }
}
