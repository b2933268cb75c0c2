/*
 * Copies the "deviceDetail", "deviceId" and "isLinkSuccess" extras from a CameraPlayBackActivity's
 * intent into its fields. These keys match the ones CameraActivity sends on the playback route. A
 * missing "isLinkSuccess" extra keeps the field's current value, which is passed as the default.
 */
package com.lanmenex.smartlife.device.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;

public class CameraPlayBackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CameraPlayBackActivity substitute = (CameraPlayBackActivity)target;
    substitute. deviceDetail = (DeviceDetail)substitute. getIntent(). getSerializableExtra("deviceDetail");
    substitute. deviceId = substitute. getIntent(). getStringExtra("deviceId");
    substitute. isLinkSuccess = substitute. getIntent(). getBooleanExtra("isLinkSuccess", substitute. isLinkSuccess);
  }
}
