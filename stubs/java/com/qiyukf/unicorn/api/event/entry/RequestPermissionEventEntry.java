/**
 * Stand-in for the QiYu customer-service SDK (not served): the chat screen needs these
 * permissions for a scene (SCENE_PICK_IMAGE: sending a picture; 10: notifications).
 */
package com.qiyukf.unicorn.api.event.entry;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionEventEntry {
    public static final int SCENE_PICK_IMAGE = 0;

    private final List<String> permissionList;
    private final int scenesType;

    public RequestPermissionEventEntry(List<String> permissionList, int scenesType) {
        this.permissionList = new ArrayList<>(permissionList);
        this.scenesType = scenesType;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public int getScenesType() {
        return scenesType;
    }
}
