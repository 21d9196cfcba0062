/*
 * Wraps Didomi.getInstance() as a function object, so PurposeViewModel can pass it straight to
 * lazy.
 */
package unnamed

import io.didomi.sdk.Didomi

internal object DidomiInstanceProvider : () -> Didomi {
    override fun invoke(): Didomi {
        return Didomi.getInstance()
    }

}
