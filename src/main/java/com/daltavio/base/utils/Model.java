/*
 * Holds a snapshot of device properties as a serializable value object with value equality. Almost
 * every property is a plain String, including yes-or-no style ones such as isPad, so their meaning
 * depends on the text written by whatever code fills them. Two lists hold the nested
 * SimulatorPackage and SensorType records. equals and hashCode both cover all 26 fields, so two
 * snapshots can be compared or kept in hash collections, as long as no field changes while an
 * instance sits in one.
 */
package com.daltavio.base.utils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Model implements Serializable {

    /**
     * Fixing the serial version keeps previously serialized instances readable after compatible
     * field changes; changing the number makes old data fail to deserialize.
     */
    private static final long serialVersionUID = 5309356397268944751L;

    /**
     * Flag-like fields are Strings, so null, empty and any other text are all distinct values to
     * equals.
     */
    private String isPad;
    private String isCallPhone;
    private String hardware;
    private String model;
    private String manufacturer;
    private String board;
    private String platform;
    private String baseBand;
    private String networkOperatorName;
    private String fingerprint;
    private String serial;
    private String brand;
    private String device;

    /**
     * Stored as text like the other is-fields rather than as a boolean.
     */
    private String isHasLightSensor;

    /**
     * Holds the caller's list itself: neither the getter nor the setter copies or wraps it.
     * Changes made through either reference show up here and alter equals and hashCode.
     */
    private List<SimulatorPackage> simulatorPackages;

    private String isSupportCameraFlash;

    private String isSupportCamera;

    private String cpuInfo;

    private String sysVersion;
    private String sysLauncher;
    private String isHasSimulatorPackages;
    /**
     * Shared the same way as simulatorPackages: the list passed in is the one stored and returned.
     */
    private List<SensorType> allSensorTypes;
    private String isHasBluetooth;
    private String product;
    private String isLargeScreen;
    /**
     * Last of the 26 fields that equals and hashCode both list; a new field must be added to both.
     */
    private String simulatorCode;

    /**
     * Returns the stored list, not a copy, so mutating it changes this object's hash code.
     */
    public List<SensorType> getAllSensorTypes() {
        return allSensorTypes;
    }

    public void setAllSensorTypes(List<SensorType> allSensorTypes) {
        this.allSensorTypes = allSensorTypes;
    }

    public String getBaseBand() {
        return baseBand;
    }

    public void setBaseBand(String baseBand) {
        this.baseBand = baseBand;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getIsCallPhone() {
        return isCallPhone;
    }

    public void setIsCallPhone(String isCallPhone) {
        this.isCallPhone = isCallPhone;
    }

    public String getIsHasBluetooth() {
        return isHasBluetooth;
    }

    public void setIsHasBluetooth(String isHasBluetooth) {
        this.isHasBluetooth = isHasBluetooth;
    }

    public String getIsHasLightSensor() {
        return isHasLightSensor;
    }

    public void setIsHasLightSensor(String isHasLightSensor) {
        this.isHasLightSensor = isHasLightSensor;
    }

    public String getIsHasSimulatorPackages() {
        return isHasSimulatorPackages;
    }

    public void setIsHasSimulatorPackages(String isHasSimulatorPackages) {
        this.isHasSimulatorPackages = isHasSimulatorPackages;
    }

    public String getIsLargeScreen() {
        return isLargeScreen;
    }

    public void setIsLargeScreen(String isLargeScreen) {
        this.isLargeScreen = isLargeScreen;
    }

    public String getIsPad() {
        return isPad;
    }

    public void setIsPad(String isPad) {
        this.isPad = isPad;
    }

    public String getIsSupportCamera() {
        return isSupportCamera;
    }

    public void setIsSupportCamera(String isSupportCamera) {
        this.isSupportCamera = isSupportCamera;
    }

    public String getIsSupportCameraFlash() {
        return isSupportCameraFlash;
    }

    public void setIsSupportCameraFlash(String isSupportCameraFlash) {
        this.isSupportCameraFlash = isSupportCameraFlash;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNetworkOperatorName() {
        return networkOperatorName;
    }

    public void setNetworkOperatorName(String networkOperatorName) {
        this.networkOperatorName = networkOperatorName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSimulatorCode() {
        return simulatorCode;
    }

    public void setSimulatorCode(String simulatorCode) {
        this.simulatorCode = simulatorCode;
    }

    public List<SimulatorPackage> getSimulatorPackages() {
        return simulatorPackages;
    }

    /**
     * Replacing the list changes the hash code. An instance already held in a HashSet, or used as
     * a HashMap key, would then no longer be found.
     */
    public void setSimulatorPackages(List<SimulatorPackage> simulatorPackages) {
        this.simulatorPackages = simulatorPackages;
    }

    public String getSysLauncher() {
        return sysLauncher;
    }

    public void setSysLauncher(String sysLauncher) {
        this.sysLauncher = sysLauncher;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    /**
     * The exact-class check through getClass means a subclass instance never equals a Model, which
     * keeps equals symmetric. Fields are compared with Objects.equals, so two nulls match. Lists
     * compare element by element in order using the nested classes' equals, so the same packages
     * in another order make the objects unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this test and falls through to false instead of throwing.
        if (obj != null && Model.class == obj.getClass()) {
            Model model1 = (Model) obj;
            // The && chain stops at the first differing field, so field order affects only speed,
            // not the result.
            return Objects.equals(isPad, model1.isPad)
                    && Objects.equals(isCallPhone, model1.isCallPhone)
                    && Objects.equals(hardware, model1.hardware)
                    && Objects.equals(this.model, model1.model)
                    && Objects.equals(manufacturer, model1.manufacturer)
                    && Objects.equals(board, model1.board)
                    && Objects.equals(platform, model1.platform)
                    && Objects.equals(baseBand, model1.baseBand)
                    && Objects.equals(networkOperatorName, model1.networkOperatorName)
                    && Objects.equals(fingerprint, model1.fingerprint)
                    && Objects.equals(serial, model1.serial)
                    && Objects.equals(brand, model1.brand)
                    && Objects.equals(device, model1.device)
                    && Objects.equals(isHasLightSensor, model1.isHasLightSensor)
                    && Objects.equals(simulatorPackages, model1.simulatorPackages)
                    && Objects.equals(isSupportCameraFlash, model1.isSupportCameraFlash)
                    && Objects.equals(isSupportCamera, model1.isSupportCamera)
                    && Objects.equals(cpuInfo, model1.cpuInfo)
                    && Objects.equals(sysVersion, model1.sysVersion)
                    && Objects.equals(sysLauncher, model1.sysLauncher)
                    && Objects.equals(isHasSimulatorPackages, model1.isHasSimulatorPackages)
                    && Objects.equals(allSensorTypes, model1.allSensorTypes)
                    && Objects.equals(isHasBluetooth, model1.isHasBluetooth)
                    && Objects.equals(product, model1.product)
                    && Objects.equals(isLargeScreen, model1.isLargeScreen)
                    && Objects.equals(simulatorCode, model1.simulatorCode);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same 26 fields that equals compares, so equal instances always get equal hash
        // codes; a field added to one must be added to the other.
        return Objects.hash(isPad, isCallPhone, hardware, model, manufacturer, board, platform,
                baseBand, networkOperatorName, fingerprint, serial, brand, device,
                isHasLightSensor,
                simulatorPackages, isSupportCameraFlash, isSupportCamera, cpuInfo, sysVersion,
                sysLauncher, isHasSimulatorPackages, allSensorTypes, isHasBluetooth, product,
                isLargeScreen,
                simulatorCode);
    }

    /**
     * Pairs a sensor name with a type string; two instances are equal when both strings match,
     * nulls included.
     */
    public static class SensorType implements Serializable {
        /**
         * Its own serial version keeps the nested record's serialized form stable alongside
         * Model's.
         */
        private static final long serialVersionUID = 4712707729342122065L;

        private String sensorName;

        private String type;

        public String getSensorName() {
            return sensorName;
        }

        public void setSensorName(String sensorName) {
            this.sensorName = sensorName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && SensorType.class == obj.getClass()) {
                SensorType sensorType = (SensorType) obj;
                return Objects.equals(sensorName, sensorType.sensorName)
                        && Objects.equals(type, sensorType.type);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the two strings that equals checks; Objects.hash accepts nulls.
            return Objects.hash(sensorName, type);
        }
    }


    /**
     * Pairs a package name with an app name and gives them value equality, which Model relies on
     * when comparing its simulatorPackages lists.
     */
    public static class SimulatorPackage implements Serializable {

        private static final long serialVersionUID = 6741724795759494560L;

        private String packageName;

        private String appName;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same exact-class rule as Model.equals, so only SimulatorPackage instances themselves
            // can match.
            if (obj != null && SimulatorPackage.class == obj.getClass()) {
                SimulatorPackage that = (SimulatorPackage) obj;
                return Objects.equals(packageName, that.packageName)
                        && Objects.equals(appName, that.appName);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash covers both fields that equals compares.
            return Objects.hash(packageName, appName);
        }
    }
}
