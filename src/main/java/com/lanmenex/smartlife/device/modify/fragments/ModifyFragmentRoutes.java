package com.lanmenex.smartlife.device.modify.fragments;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of ModifyActivity's pages, in the form ARouter's route processor writes; it takes no
 * androidx fragment, so they are added with ARouter.addRouteGroup.
 */
public class ModifyFragmentRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/device/connect_modify_room", RouteMeta.build(RouteType.FRAGMENT, ModifyRoomFragment.class,
                "/device/connect_modify_room", "device", null, -1, -2147483648));
        atlas.put("/device/connect_modify_name", RouteMeta.build(RouteType.FRAGMENT, ModifyNameFragmentFragment.class,
                "/device/connect_modify_name", "device", null, -1, -2147483648));
    }
}
