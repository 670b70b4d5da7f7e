package com.service.ApplicationService.model.dto;

import com.service.ApplicationService.model.OrderHeader;

// Create payload: the header fields that OrderService.createOrderHeader copies, No left to the ERP
public class OrderHeaderDto extends OrderHeader {
}
