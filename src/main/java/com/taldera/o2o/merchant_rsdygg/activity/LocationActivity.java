/*
 * Lets the user pick a shop location on an AMap map and resolves it to a formatted address. A
 * saved coordinate is read from the shared ShopsLocatedAgreement.mShopsAgreementModel. If that
 * coordinate is (0,0), the map asks this activity for the device location instead. Any new point,
 * whether from the device fix, a map tap, a marker drag or a search result, is stored in
 * latitude/longitude and passed to setCurrentMarker, which starts an asynchronous reverse geocode.
 * The geocoder callbacks fill addressName and the address label. The title-bar button writes the
 * chosen point and address back into the shared model and finishes.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedModel;

public class LocationActivity extends MCBaseActivity implements LocationSource,
			AMapLocationListener, OnGeocodeSearchListener{

	private MapView mapView;
	private AMap aMap;
	private OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private Marker currentMarker;
	private GeocodeSearch geocoderSearch;
	/**
	 * Current chosen coordinate. (0,0) means "nothing chosen yet" for both initMap and the save
	 * button.
	 */
	double latitude,longitude;
	public static final String ADDRESS_NAME="address_name";
	private TextView tv_address;
	/**
	 * Formatted address of the last successful lookup. It stays null until a geocoder callback
	 * sets it.
	 */
	String addressName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loaction);
		mapView = (MapView) findViewById(R.id.map_view);
		// The map view must receive onCreate before initMap calls getMap on it.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		// This must run before initMap, which branches on the coordinate loaded here, and before
		// initView, whose save handler dereferences the shared model.
		loadSavedLocation();
		// initView runs first so tv_address exists before any geocoder result tries to write to
		// it.
		initView();
		initMap();

	}
	
	private void loadSavedLocation(){
		// Creating an empty model here ensures the save button never writes into a null shared
		// model.
		if(ShopsLocatedAgreement.mShopsAgreementModel==null){
			ShopsLocatedAgreement.mShopsAgreementModel= new ShopsLocatedModel();
			latitude = 0;
			longitude = 0;
		}else{
			latitude = ShopsLocatedAgreement.mShopsAgreementModel.latitude;
			longitude = ShopsLocatedAgreement.mShopsAgreementModel.longitude;
		}
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		// 初始化地理编码
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		aMap = mapView.getMap();
		// With no saved point, the activity becomes the location source, so the map calls activate
		// to get a device fix. For example, a saved (31.2, 121.5) skips this and zooms straight to
		// that point at maximum zoom.
		if(latitude==0&&longitude==0){
			aMap.setLocationSource(this);// 设置定位监听
		}else{
			LatLng latlon = new LatLng(latitude, longitude);
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlon,
					aMap.getMaxZoomLevel());
			aMap.animateCamera(update);
			setCurrentMarker(latlon);
		}
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		aMap.setOnMapClickListener(new OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				latitude = latLng.latitude;
				longitude = latLng.longitude;
				setCurrentMarker(latLng);
			}
		});
		aMap.setOnMarkerDragListener(new OnMarkerDragListener() {
			@Override
			public void onMarkerDragStart(Marker marker) {

			}

			@Override
			public void onMarkerDragEnd(Marker marker) {
				// The marker has already moved by the time this runs, so only the stored
				// coordinate and the address lookup need updating.
				LatLng latlon = marker.getPosition();
				latitude = latlon.latitude;
				longitude = latlon.longitude;
				getAddress();
			}

			@Override
			public void onMarkerDrag(Marker marker) {

			}
		});
	}
	
	private void initView(){
		tv_address = (TextView)findViewById(R.id.tv_address);
		((TextView)findViewById(R.id.tv_title_right)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The data is saved if either coordinate is non-zero or an address exists;
				// otherwise the screen closes without touching the model.
				if(latitude!=0||longitude!=0||!TextUtils.isEmpty(addressName)){
					ShopsLocatedAgreement.mShopsAgreementModel.latitude = latitude;
					ShopsLocatedAgreement.mShopsAgreementModel.longitude = longitude;
					ShopsLocatedAgreement.mShopsAgreementModel.address = addressName;
					finish();
				}else{
					finish();
				}
			}
		});
		
		title_left = (LinearLayout)findViewById(R.id.back_layout);
		title_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		SearchView searchView = (SearchView)findViewById(R.id.searchView);
		searchView.setOnQueryTextListener(new OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String arg0) {
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String arg0) {
				// Returning false leaves the SearchView's default submit handling in place.
				getLatlon(arg0);
				return false;
			}
		});
	}

	/**
	 * 设置当前标记位置并查询地址
	 */
	final void setCurrentMarker(LatLng latlon) {
		// On the first call the map is cleared and a draggable marker is added. Later calls only
		// move that single marker, so the drag listener always sees the same one.
		if (currentMarker == null) {
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(latlon);
			markerOption.icon(BitmapDescriptorFactory.defaultMarker());
			aMap.clear();
			currentMarker = aMap.addMarker(markerOption);
			currentMarker.setDraggable(true);
		}else{
			currentMarker.setPosition(latlon);
		}
		// Every marker placement triggers a reverse geocode, so the address label follows the
		// marker.
		getAddress();
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		// The client is built only once per activation. Because deactivate nulls it, the next
		// activate after a pause builds a fresh client.
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听
			mlocationClient.setLocationListener(this);
			// 设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			mLocationOption.setOnceLocation(true);
			// Each activation yields a single fix rather than continuous updates, and the fix
			// includes address data.
			mLocationOption.setNeedAddress(true);
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		// Clearing the field lets activate rebuild the client later. It also keeps onDestroy from
		// destroying an already destroyed client.
		mlocationClient = null;
	}

	public void getAddress() {
		// The loading dialog opened here is closed by onRegeocodeSearched, whatever result code
		// comes back.
		TipsUtils.showLoadingDialog(context, "请稍后...");
		LatLonPoint lp = new LatLonPoint(latitude, longitude);
		// The query asks for the address near the current coordinate, passing 200 as the search
		// radius and the AMAP coordinate type.
		RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	/**
	 * 地址转坐标
	 * @param name
	 */
	public void getLatlon(String name) {
		TipsUtils.showLoadingDialog(context, "请稍后...");
		GeocodeQuery query = new GeocodeQuery(name, "");
		geocoderSearch.getFromLocationNameAsyn(query);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stopping location on pause releases the client. The map can call activate again when it
		// resumes.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		if (null != mlocationClient) {
			mlocationClient.onDestroy();
		}
	}


	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes that arrive after deactivate (mListener null) are ignored. Only error code 0 is
		// taken as a valid fix.
		if (mListener != null && aLocation != null) {
			if (aLocation != null&& aLocation.getErrorCode() == 0) {
				LatLng latlon = new LatLng(aLocation.getLatitude(),aLocation.getLongitude());
				latitude = latlon.latitude;
				longitude = latlon.longitude;
				// 显示地图定位结果
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlon, aMap.getMaxZoomLevel());
				aMap.animateCamera(update);
				setCurrentMarker(latlon);
			} else {
				String errText = "定位失败," + aLocation.getErrorCode() + ": " + aLocation.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		TipsUtils.closeLoadingDialog();
		// Only code 1000 is treated as success. Any other code is shown to the user in a toast.
		if (rCode == 1000) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				// Only the first geocoder match is used.
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				LatLonPoint lp = address.getLatLonPoint();
				LatLng latlon = new LatLng(lp.getLatitude(),lp.getLongitude());
				latitude = latlon.latitude;
				longitude = latlon.longitude;
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlon,
						aMap.getMaxZoomLevel());
				aMap.animateCamera(update);
				// This also starts a reverse lookup, whose result later replaces addressName with
				// the formatted address of the same point.
				setCurrentMarker(latlon);
				addressName = address.getFormatAddress();
				tv_address.setText(addressName);
			} else {
				TipsUtils.showToast("没有结果");
			}
		} else {
			TipsUtils.showToast("获取失败，失败码为：" + rCode);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		TipsUtils.closeLoadingDialog();
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				addressName = result.getRegeocodeAddress().getFormatAddress();
				tv_address.setText(addressName);
			} else {
				TipsUtils.showToast("没有结果");
			}
		} else {
			TipsUtils.showToast("获取失败，失败码为：" + rCode);
		}
	}
}
