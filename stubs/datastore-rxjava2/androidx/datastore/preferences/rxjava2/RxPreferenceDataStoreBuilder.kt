// Stand-in for androidx.datastore rxjava2 wrappers, which no registry serves: only the members this app calls, written from its callers (built on datastore-preferences 1.0.0 and kotlinx-coroutines-rx2).
package androidx.datastore.preferences.rxjava2

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.rxjava2.RxDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Builds an [RxDataStore] of [Preferences] kept in the app's "datastore/<name>.preferences_pb"
 * file. Build only one per name in a process.
 */
class RxPreferenceDataStoreBuilder(context: Context, private val name: String) {
    private val context: Context = context.applicationContext ?: context

    fun build(): RxDataStore<Preferences> {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(scope = scope) {
            context.preferencesDataStoreFile(name)
        }
        return RxDataStore(store, scope)
    }
}
