// Stand-in for Crosswalk's org.xwalk.core.JavascriptInterface (not served by any registry): marks
// the methods a Crosswalk web view may call from script, like android.webkit.JavascriptInterface.
package org.xwalk.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavascriptInterface {
}
