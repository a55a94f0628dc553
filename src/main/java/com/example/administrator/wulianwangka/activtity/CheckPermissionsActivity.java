/*
 * Asks at each resume for the location, storage and phone-state permissions still missing, on
 * Android 6.0 and later when the app targets that level. The permission calls are reached through
 * reflection, and any failure there is swallowed. If the user denies any of them, isNeedCheck
 * turns off, so later resumes stop asking.
 */
package com.example.administrator.wulianwangka.activtity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 6.0及以上系统动态申请所需权限
 */
public class CheckPermissionsActivity extends Activity {

	/**
	 * Request code sent with the permission request and matched in onRequestPermissionsResult.
	 */
	private static final int PERMISSON_REQUESTCODE = 0;
	// 判断是否需要检测，防止不停的弹框
	private boolean isNeedCheck = true;

	/**
	 * Protected so a subclass can replace the set of permissions that onResume checks.
	 */
	protected String[] needPermissions = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE,};


	@Override
	protected void onResume() {
		super.onResume();
		// Both the device and the app's target level must be 6.0 or later; otherwise no check
		// runs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			if (isNeedCheck) {
				checkPermissions(needPermissions);
			}
		}
	}

	private void checkPermissions(String... permissions) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
				List<String> needRequestPermissonList = findDeniedPermissions(permissions);
				if (null != needRequestPermissonList
						&& needRequestPermissonList.size() > 0) {
					String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
					// requestPermissions is found and called by reflection. Any exception, such as
					// a missing method, is caught and ignored, so no dialog appears.
					Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
					method.invoke(this, array, PERMISSON_REQUESTCODE);
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * 获取权限集中需要申请权限的列表，低于版本6.0的情况下返回空列表
	 */
	private List<String> findDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissonList = new ArrayList<String>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			try {
				for (String perm : permissions) {
					Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
					Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
							String.class);
					// A permission also goes on the list when rationale should be shown, even if
					// it is granted.
					if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
							|| (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
						needRequestPermissonList.add(perm);
					}
				}
			} catch (Throwable e) {
			}
		}
		return needRequestPermissonList;
	}

	/**
	 * 检测是否所有的权限都已经授权
	 */
	private boolean verifyPermissions(int[] grantResults) {
		// An empty result array counts as fully granted, so isNeedCheck stays on.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PERMISSON_REQUESTCODE) {
			if (!verifyPermissions(grantResults)) {
				// Any denial stops the automatic checks for the rest of this activity instance's
				// life.
				isNeedCheck = false;
			}
		}
	}

	/**
	 * 启动应用的设置
	 */
	private void startAppSettings() {
		// Opens the system settings page for this app's own package.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back finishes the activity directly and consumes the key; other keys go to the
			// default handling.
			case KeyEvent.KEYCODE_BACK:
				finish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
