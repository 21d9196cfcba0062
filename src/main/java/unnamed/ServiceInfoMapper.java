/*
 * Stateless function, used through one shared instance, that maps a ResolveInfo to its serviceInfo
 * field.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.function.Function;

public final class ServiceInfoMapper implements Function {
    public static final ServiceInfoMapper INSTANCE = new ServiceInfoMapper();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ResolveInfo) obj).serviceInfo;
    }
}
