// Stand-in for AdMob's banner and interstitial ads: a plain "Ad" view where the banner sits; nothing loads.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {

    /** Makes the banner's view: a label reading "Ad", sized by the given AdSize. */
    public void Initialize2(BA ba, String eventName, String unitId, Object adSize) {
        AdSize size = (AdSize) adSize;
        TextView view = new TextView(ba.context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                size.getWidthInPixels(ba.context), size.getHeightInPixels(ba.context)));
        setObject(view);
    }

    /** Loads nothing: the stand-in serves no ads. */
    public void LoadAd() {
    }

    public static class InterstitialAdWrapper {
        private boolean loadRequested;

        public void Initialize(BA ba, String eventName, String unitId) {
        }

        /** Loads nothing; only records that a load was asked for. */
        public void LoadAd(BA ba) {
            loadRequested = true;
        }

        public boolean wasLoadRequested() {
            return loadRequested;
        }
    }
}
