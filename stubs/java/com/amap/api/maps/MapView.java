// Stand-in for the AMap map SDK's MapView (a map renderer): a plain view that turns a tap into
// the map's onMapClick. The view's centre is the map's target and a pixel is 0.0001 degrees, north
// up.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX(), y = event.getY();
            map.click(new LatLng(map.target.latitude - (y - getHeight() / 2f) * 0.0001,
                map.target.longitude + (x - getWidth() / 2f) * 0.0001));
        }
        return true;
    }
}

