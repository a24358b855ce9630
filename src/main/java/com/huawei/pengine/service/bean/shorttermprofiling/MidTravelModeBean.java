/*
 * Persists travel tickets as one String in column0 of midUserProfiling, and the constructor tags
 * each instance with data type 20101. Gson-annotated nested types describe a ticket list.
 * TravelModeResult reads its list under the JSON key "tickets", the same name as the stored field.
 * Each TravelModeItem carries a ticket type, a ticket number, a name and a departure time, all as
 * Strings. The class itself does no conversion between the stored String and these nested types.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

import java.util.List;

@Table(name = "midUserProfiling")
public class MidTravelModeBean extends BaseBean {
    public static final String TRAIN_MODE = "train";

    public static final String FLIGHT_MODE = "flight";

    public static final String CAR_MODE = "car";

    @Column(name = "column0")
    private String tickets;

    public MidTravelModeBean() {
        super.setDataType(20101L);
    }

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    /**
     * Travel mode class
     *
     */
    public static class TravelModeItem {
        @SerializedName("ticketType")
        private String ticketType;

        @SerializedName("ticketNo")
        private String ticketNo;

        @SerializedName("name")
        private String name;

        @SerializedName("departTime")
        private String departTime;

        public String getDepartTime() {
            return departTime;
        }

        public String getName() {
            return name;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public String getTicketType() {
            return ticketType;
        }

        public void setDepartTime(String departTime) {
            this.departTime = departTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }
    }

    public static class TravelModeResult {
        /**
         * Starts as CollectionUtil.emptyList() instead of null, so a result whose list was never
         * set returns that list from getTravelModeList.
         */
        @SerializedName("tickets")
        private List<TravelModeItem> travelModeList = CollectionUtil.emptyList();

        public List<TravelModeItem> getTravelModeList() {
            return travelModeList;
        }

        public void setTravelModeList(List<TravelModeItem> travelModeList) {
            this.travelModeList = travelModeList;
        }
    }
}
