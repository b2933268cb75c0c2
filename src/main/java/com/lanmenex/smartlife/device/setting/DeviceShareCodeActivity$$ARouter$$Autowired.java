/*
 * Copies the "deviceId" string extra from the launching intent into the target share-code
 * activity's deviceId field, and looks up the router's serialization service on each injection.
 */
package com.lanmenex.smartlife.device.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceShareCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceShareCodeActivity substitute = (DeviceShareCodeActivity)target;
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
