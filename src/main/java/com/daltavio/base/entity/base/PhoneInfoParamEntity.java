/*
 * Builds a batch of request entries, each with a method string, a path and a body of phone details
 * such as brand, model, CPU, memory and disk lists. Callers add RequestsBean items to the list
 * from getRequests, fill each body and its nested CpuBean through setters, and read the tree back
 * through getters. Only the top-level list is created on demand. Every other reference field stays
 * null until it is set.
 */
package com.daltavio.base.entity.base;

import java.util.ArrayList;
import java.util.List;

public class PhoneInfoParamEntity {

    private List<RequestsBean> requests;

    /**
     * Creates the list on first call, so callers can add to it without a null check; later calls
     * return the same list object, so getRequests().add(a) followed by getRequests().add(b) leaves
     * two entries.
     */
    public List<RequestsBean> getRequests() {
        if (requests == null) {
            requests = new ArrayList<>();
        }
        return requests;
    }

    /**
     * A null passed here does not last: the next getRequests call replaces it with a new empty
     * list.
     */
    public void setRequests(List<RequestsBean> requests) {
        this.requests = requests;
    }

    /**
     * Declared static, as are BodyBean and CpuBean, so each can be created with new without an
     * enclosing instance.
     */
    public static class RequestsBean {

        private String method;
        private String path;
        /**
         * Unlike requests, body is not created on demand; getBody returns null until setBody is
         * called.
         */
        private BodyBean body;

        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Mixes single values such as brand, model and totalDiskSpace with lists such as cpuinfo,
         * diskSpace and freeDiskSpace; no list getter creates a list, so each returns null until
         * its setter runs.
         */
        public static class BodyBean {
            private String basebandVersion;
            private String brand;
            private CpuBean cpu;
            private String model;
            private String romVersion;
            /**
             * A primitive int, so an unset value reads as 0 and cannot be told apart from a stored
             * 0; it also caps at Integer.MAX_VALUE, 2147483647.
             */
            private int totalDiskSpace;
            private String __internalId;
            private List<String> allcpuinfo;
            private List<String> cpuinfo;
            /**
             * Holds Integer objects, so an element may be null, and unboxing a null element into
             * an int throws NullPointerException.
             */
            private List<Integer> diskSpace;
            private List<Integer> freeDiskSpace;
            private List<String> meminfo;
            private List<Integer> sdcardinfo;

            public String getBasebandVersion() {
                return basebandVersion;
            }

            public void setBasebandVersion(String basebandVersion) {
                this.basebandVersion = basebandVersion;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public CpuBean getCpu() {
                return cpu;
            }

            public void setCpu(CpuBean cpu) {
                this.cpu = cpu;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            public int getTotalDiskSpace() {
                return totalDiskSpace;
            }

            public void setTotalDiskSpace(int totalDiskSpace) {
                this.totalDiskSpace = totalDiskSpace;
            }

            public String get__internalId() {
                return __internalId;
            }

            public void set__internalId(String __internalId) {
                this.__internalId = __internalId;
            }

            public List<String> getAllcpuinfo() {
                return allcpuinfo;
            }

            public void setAllcpuinfo(List<String> allcpuinfo) {
                this.allcpuinfo = allcpuinfo;
            }

            public List<String> getCpuinfo() {
                return cpuinfo;
            }

            public void setCpuinfo(List<String> cpuinfo) {
                this.cpuinfo = cpuinfo;
            }

            public List<Integer> getDiskSpace() {
                return diskSpace;
            }

            public void setDiskSpace(List<Integer> diskSpace) {
                this.diskSpace = diskSpace;
            }

            public List<Integer> getFreeDiskSpace() {
                return freeDiskSpace;
            }

            public void setFreeDiskSpace(List<Integer> freeDiskSpace) {
                this.freeDiskSpace = freeDiskSpace;
            }

            public List<String> getMeminfo() {
                return meminfo;
            }

            public void setMeminfo(List<String> meminfo) {
                this.meminfo = meminfo;
            }

            public List<Integer> getSdcardinfo() {
                return sdcardinfo;
            }

            public void setSdcardinfo(List<Integer> sdcardinfo) {
                this.sdcardinfo = sdcardinfo;
            }

            public static class CpuBean {

                /**
                 * All four numeric fields are int and default to 0, so a CpuBean that was never
                 * filled reads as 0 cores at frequency 0.
                 */
                private int coreNum;
                private int curFreq;
                private int maxFreq;
                private int minFreq;
                private String name;

                public int getCoreNum() {
                    return coreNum;
                }

                public void setCoreNum(int coreNum) {
                    this.coreNum = coreNum;
                }

                public int getCurFreq() {
                    return curFreq;
                }

                public void setCurFreq(int curFreq) {
                    this.curFreq = curFreq;
                }

                public int getMaxFreq() {
                    return maxFreq;
                }

                public void setMaxFreq(int maxFreq) {
                    this.maxFreq = maxFreq;
                }

                public int getMinFreq() {
                    return minFreq;
                }

                public void setMinFreq(int minFreq) {
                    this.minFreq = minFreq;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
