/*
 * Stand-in for com.amap.api.maps.MapView (AMap map SDK): a plain view (made from layout XML) that
 * draws a flat background, the markers (red dots) and the my-location point (blue dot), and turns
 * a tap (touch down and up within the touch slop, or performClick()) into the AMap's
 * OnMapClickListener.onMapClick(LatLng). Screen points map linearly onto coordinates around the
 * camera target: the view's centre is the target, one pixel is 360 / (256 * 2^zoom) degrees both
 * ways (north up). performClick() without a touch taps the centre. See fromScreenLocation.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint myLocationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private float tapX = Float.NaN;
    private float tapY = Float.NaN;
    private boolean tapCandidate;

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(this);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE2));
        setClickable(true);
        markerPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        myLocationPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public AMap getMap() {
        return map;
    }

    // ---- lifecycle (kept for the callers; nothing to do) ----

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

    // ---- screen <-> map ----

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2.0, map.getCameraPosition().zoom));
    }

    /** The coordinate under a view point (see the class comment). */
    public LatLng fromScreenLocation(float x, float y) {
        CameraPosition cam = map.getCameraPosition();
        double d = degreesPerPixel();
        double lng = cam.target.longitude + (x - getWidth() / 2f) * d;
        double lat = cam.target.latitude - (y - getHeight() / 2f) * d;
        return new LatLng(lat, lng);
    }

    /** The view point of a coordinate (the inverse of fromScreenLocation). */
    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition cam = map.getCameraPosition();
        double d = degreesPerPixel();
        float x = (float) (getWidth() / 2f + (latLng.longitude - cam.target.longitude) / d);
        float y = (float) (getHeight() / 2f - (latLng.latitude - cam.target.latitude) / d);
        return new PointF(x, y);
    }

    // ---- taps ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapCandidate = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapCandidate = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapCandidate && Math.abs(event.getX() - downX) <= slop
                        && Math.abs(event.getY() - downY) <= slop) {
                    tapX = event.getX();
                    tapY = event.getY();
                    performClick();
                }
                tapCandidate = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                return true;
            default:
                return true;
        }
    }

    /** A tap: at the last touch point, or at the centre when there was no touch. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = Float.isNaN(tapX) ? getWidth() / 2f : tapX;
        float y = Float.isNaN(tapY) ? getHeight() / 2f : tapY;
        tapX = Float.NaN;
        tapY = Float.NaN;
        map.performMapClick(fromScreenLocation(x, y));
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = 8f * getResources().getDisplayMetrics().density;
        Location my = map.getMyLocation();
        if (my != null) {
            PointF p = toScreenLocation(new LatLng(my.getLatitude(), my.getLongitude()));
            canvas.drawCircle(p.x, p.y, r * 0.75f, myLocationPaint);
        }
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getPosition() != null) {
                PointF p = toScreenLocation(m.getPosition());
                canvas.drawCircle(p.x, p.y, r, markerPaint);
            }
        }
    }
}
