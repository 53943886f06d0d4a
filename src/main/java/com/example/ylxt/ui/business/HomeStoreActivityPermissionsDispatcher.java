/*
 * Calls HomeStoreActivity.requestPermissions directly when READ_PHONE_STATE and both
 * external-storage permissions are already held, and otherwise asks the system for them with
 * request code 2. When the answer arrives, onRequestPermissionsResult calls that method only if
 * every permission was granted, and it ignores any other request code.
 */
package com.example.ylxt.ui.business;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeStoreActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTPERMISSIONS = 2;

  private static final String[] PERMISSION_REQUESTPERMISSIONS = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Private constructor: only the static methods are used.
   */
  private HomeStoreActivityPermissionsDispatcher() {
  }

  static void requestPermissionsWithPermissionCheck(HomeStoreActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONS)) {
      target.requestPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
    }
  }

  static void onRequestPermissionsResult(HomeStoreActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSIONS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermissions();
      } 
      break;
      default:
      break;
    }
  }
}
