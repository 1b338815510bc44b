package com.bx.hmm.vehicle.entity;

import com.bx.hmm.service.entity.AbstractEntity;

/**
 * 车主信息
 */
public class VehicleOwnerEntity extends AbstractEntity {
}
