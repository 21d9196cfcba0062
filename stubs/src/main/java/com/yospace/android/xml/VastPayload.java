// Plain stand-in for the Yospace ad-insertion SDK (not served): a received VAST document.
package com.yospace.android.xml;

public class VastPayload {
}
