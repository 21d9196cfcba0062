// Plain stand-in for the Yospace ad-insertion SDK (not served): a run of adverts.
package com.yospace.android.hls.analytic.advert;

public class AdBreak {
}
