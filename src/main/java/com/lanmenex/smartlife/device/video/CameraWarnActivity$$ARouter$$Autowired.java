/*
 * ARouter calls inject with a CameraWarnActivity. It casts the target and copies the "deviceId"
 * string extra of the activity's intent into its deviceId field. The field is null when the intent
 * has no such extra.
 */
package com.lanmenex.smartlife.device.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CameraWarnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CameraWarnActivity substitute = (CameraWarnActivity)target;
    substitute. deviceId = substitute. getIntent(). getStringExtra("deviceId");
  }
}
