// Stand-in for androidx.datastore rxjava2 wrappers, which no registry serves: only the members this app calls, written from its callers (built on datastore-preferences 1.0.0 and kotlinx-coroutines-rx2).
package androidx.datastore.rxjava2

import androidx.datastore.core.DataStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

/** RxJava 2 view of a coroutine [DataStore]. */
class RxDataStore<T : Any> internal constructor(
    private val delegate: DataStore<T>,
    private val scope: CoroutineScope
) {
    /** The stored value, then every change to it. */
    fun data(): Flowable<T> = delegate.data.asFlowable(scope.coroutineContext.minusKey(Job))

    /**
     * Replaces the stored value with the one [transform] produces. The write starts at once,
     * whether or not the returned Single is subscribed; the Single gives the new value.
     */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> {
        val update = scope.async {
            delegate.updateData { current -> transform.apply(current).await() }
        }
        return rxSingle(scope.coroutineContext.minusKey(Job)) { update.await() }
    }
}
