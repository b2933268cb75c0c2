/*
 * Copies the "data", "isLinkSuccess" and "userId" extras from a CameraActivity's launching intent
 * into its matching fields. The injected object must be a CameraActivity or the cast throws. A
 * missing "isLinkSuccess" extra leaves that field at its current value, because that value is
 * passed as the default.
 */
package com.lanmenex.smartlife.device.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;

public class CameraActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CameraActivity substitute = (CameraActivity)target;
    substitute.data = (DeviceDetail) substitute.getIntent().getSerializableExtra("data");
    substitute.isLinkSuccess = substitute.getIntent().getBooleanExtra("isLinkSuccess", substitute.isLinkSuccess);
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
