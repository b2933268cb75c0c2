package com.lanmenex.smartlife.data.event;

/**
 * Posted on the EventBus when the user picks another house.
 */
public class HouseChangeEvent {

    private final int houseId;

    private HouseChangeEvent(int houseId) {
        this.houseId = houseId;
    }

    public static HouseChangeEvent create(int houseId) {
        return new HouseChangeEvent(houseId);
    }

    public int getHouseId() {
        return houseId;
    }
}
