/*
 * Carries one analytics event. The top level holds the page, event code, begin time and uid, and
 * the nested PropertyData holds the description of the device as the event's property. A caller
 * builds a PropertyData, fills it through its setters and attaches it with setProperty. The class
 * itself does no checking, formatting or conversion, so each value stays exactly as the caller
 * supplies it. Every field reads as null until it is set, except screen_height and screen_width,
 * which read as 0.
 */
package com.daltavio.base.entity.appMarket;

/**
 * The basic device information uploaded once (event fzs_android_basicinfo_upload).
 */
public class AndroidInfoParamBean {

    /**
     * The top-level field names use snake_case, while most PropertyData fields use camelCase. The
     * names are kept exactly as declared because nothing here maps them to other keys.
     */
    private String current_page;
    private String event_code;
    /**
     * The begin time is a String, so it keeps whatever format the caller writes into it.
     */
    private String time_begin;
    private String uid;
    /**
     * This stays null until setProperty is called, and then it holds the attached PropertyData
     * object itself.
     */
    private PropertyData property;

    public String getCurrent_page() {
        return current_page;
    }

    public String getEvent_code() {
        return event_code;
    }

    public String getTime_begin() {
        return time_begin;
    }

    public String getUid() {
        return uid;
    }

    public PropertyData getProperty() {
        return property;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setEvent_code(String event_code) {
        this.event_code = event_code;
    }

    public void setTime_begin(String time_begin) {
        this.time_begin = time_begin;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setProperty(PropertyData property) {
        this.property = property;
    }

    /**
     * A flat holder of device and build details, all of them strings except the two screen sizes.
     * It has no constructor arguments and no logic, so any field left unset stays null.
     */
    public static class PropertyData {

        private String androidId;
        private String bootloader;
        private String brand;
        private String btAddress;
        private String channelId;
        private String clientId;
        private String cpu;
        private String cpu_abi;
        private String cpu_abi2;
        private String device;
        private String deviceId;
        private String display;
        private String hardware;
        private String host;
        private String imei;
        /**
         * imeiPack_first and imeiPact_second are separate fields with differently spelled names,
         * and each getter and setter repeats its own spelling exactly.
         */
        private String imeiPack_first;
        private String imeiPact_second;
        private String imsi;
        private String macAddress;
        private String manufacture;
        private String model;
        private String product;
        private String radio_version;
        /**
         * The screen sizes are the only int fields and read as 0 until they are set. A 0 here can
         * therefore mean either that the field was never filled or that the value really is 0.
         */
        private int screen_height;
        private int screen_width;
        private String simSerialNumber;
        private String subscriberId;
        /**
         * The memory size is held as a String, not a number, so any unit or formatting depends on
         * the caller.
         */
        private String totalInternalMemorySize;
        private String version_release;

        public String getAndroidId() {
            return androidId;
        }

        public String getBootloader() {
            return bootloader;
        }

        public String getBrand() {
            return brand;
        }

        public String getBtAddress() {
            return btAddress;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getClientId() {
            return clientId;
        }

        public String getCpu() {
            return cpu;
        }

        public String getCpu_abi() {
            return cpu_abi;
        }

        public String getCpu_abi2() {
            return cpu_abi2;
        }

        public String getDevice() {
            return device;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDisplay() {
            return display;
        }

        public String getHardware() {
            return hardware;
        }

        public String getHost() {
            return host;
        }

        public String getImei() {
            return imei;
        }

        public String getImeiPack_first() {
            return imeiPack_first;
        }

        public String getImeiPact_second() {
            return imeiPact_second;
        }

        public String getImsi() {
            return imsi;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getManufacture() {
            return manufacture;
        }

        public String getModel() {
            return model;
        }

        public String getProduct() {
            return product;
        }

        public String getRadio_version() {
            return radio_version;
        }

        /**
         * This returns the plain int as stored, and it reads 0 when no size has been set.
         */
        public int getScreen_height() {
            return screen_height;
        }

        public int getScreen_width() {
            return screen_width;
        }

        public String getSimSerialNumber() {
            return simSerialNumber;
        }

        public String getSubscriberId() {
            return subscriberId;
        }

        public String getTotalInternalMemorySize() {
            return totalInternalMemorySize;
        }

        public String getVersion_release() {
            return version_release;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setBootloader(String bootloader) {
            this.bootloader = bootloader;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBtAddress(String btAddress) {
            this.btAddress = btAddress;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public void setCpu_abi(String cpu_abi) {
            this.cpu_abi = cpu_abi;
        }

        public void setCpu_abi2(String cpu_abi2) {
            this.cpu_abi2 = cpu_abi2;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setHardware(String hardware) {
            this.hardware = hardware;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setImeiPack_first(String imeiPack_first) {
            this.imeiPack_first = imeiPack_first;
        }

        public void setImeiPact_second(String imeiPact_second) {
            this.imeiPact_second = imeiPact_second;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setManufacture(String manufacture) {
            this.manufacture = manufacture;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setRadio_version(String radio_version) {
            this.radio_version = radio_version;
        }

        /**
         * The value is stored as given, with no check for a negative number or for 0.
         */
        public void setScreen_height(int screen_height) {
            this.screen_height = screen_height;
        }

        public void setScreen_width(int screen_width) {
            this.screen_width = screen_width;
        }

        public void setSimSerialNumber(String simSerialNumber) {
            this.simSerialNumber = simSerialNumber;
        }

        public void setSubscriberId(String subscriberId) {
            this.subscriberId = subscriberId;
        }

        public void setTotalInternalMemorySize(String totalInternalMemorySize) {
            this.totalInternalMemorySize = totalInternalMemorySize;
        }

        public void setVersion_release(String version_release) {
            this.version_release = version_release;
        }
    }
}
