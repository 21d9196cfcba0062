package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A value that can be watched: its flow gives the current value, then each change.
 */
class MutableFlowState<T>(initialValue: T) {
    @JvmField
    val flow = MutableStateFlow(initialValue)

    var value: T
        get() = flow.value
        set(value) {
            flow.value = value
        }
}

/**
 * Runs block on the main thread with each value of flow, from now until the job is cancelled or
 * the fragment is destroyed.
 */
fun collectWithLifecycle(fragment: Fragment, flow: Flow<Boolean>, block: (Boolean) -> kotlin.Unit): Job =
    fragment.lifecycleScope.launch {
        flow.collect { block(it) }
    }
