// Plain stand-in for the Yospace ad-insertion SDK (not served): a received VMAP timeline.
package com.yospace.android.xml;

public class VmapPayload {
}
