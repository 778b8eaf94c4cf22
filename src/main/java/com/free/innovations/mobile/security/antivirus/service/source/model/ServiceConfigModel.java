package com.free.innovations.mobile.security.antivirus.service.source.model;

/**
 * Service config (api/immersive/mailing), parsed by Gson and cached as JSON. The setters are
 * fluent, for the defaults that ConfigRepository builds when nothing is cached.
 */
public class ServiceConfigModel {

    private int weightPermission;
    private int hotWordWeight;
    private int rateWeight;
    private int appWeight;
    private boolean adEnabled;
    private boolean onlineOnly;
    private String bannerPosition;
    private boolean dialogEnabled;
    private boolean lockEnabled;
    private boolean hotWordEnabled;
    private String mainPosition;
    private String boostPosition;
    private String versionTag;
    private boolean updateEnabled;
    private String chargePosition;
    private boolean rateEnabled;
    private boolean appEnabled;
    private boolean permissionEnabled;
    private int mode;
    private String typeF;
    private String typeG;
    private boolean flagJ;
    private boolean flagK;
    private boolean flagL;
    private boolean flagM;
    private boolean flagN;
    private int countE;
    private int countF;
    private int countG;
    private int countI;
    private int countJ;
    private int countK;
    private int countL;
    private int countM;
    private int countN;
    private int countO;
    private int countP;
    private int countQ;
    private int countR;
    private int countS;
    private int countT;
    private int countU;
    private int countV;
    private int countW;
    private int countX;
    private int countY;
    private int countZ;
    private String showMode;
    private boolean mainEnabled;
    private boolean showY;
    private boolean autoUpdateForUser;
    private boolean autoUpdateForGuest;
    private boolean transparentEnabled;
    private int transparentInterval;
    private int boostInterval;

    public ServiceConfigModel setWeightPermission(int weightPermission) {
        this.weightPermission = weightPermission;
        return this;
    }

    public int getWeightPermission() {
        return weightPermission;
    }

    public ServiceConfigModel setHotWordWeight(int hotWordWeight) {
        this.hotWordWeight = hotWordWeight;
        return this;
    }

    public int getWeightHotWord() {
        return hotWordWeight;
    }

    public ServiceConfigModel setRateWeight(int rateWeight) {
        this.rateWeight = rateWeight;
        return this;
    }

    public int getWeightRate() {
        return rateWeight;
    }

    public ServiceConfigModel setAppWeight(int appWeight) {
        this.appWeight = appWeight;
        return this;
    }

    public int getWeightApp() {
        return appWeight;
    }

    public ServiceConfigModel setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
        return this;
    }

    public ServiceConfigModel setOnlineOnly(boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
        return this;
    }

    public ServiceConfigModel setBannerPosition(String bannerPosition) {
        this.bannerPosition = bannerPosition;
        return this;
    }

    public String getBannerType() {
        return bannerPosition;
    }

    public ServiceConfigModel setDialogEnabled(boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
        return this;
    }

    public ServiceConfigModel setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
        return this;
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public ServiceConfigModel setHotWordEnabled(boolean hotWordEnabled) {
        this.hotWordEnabled = hotWordEnabled;
        return this;
    }

    public boolean isHotWordEnabled() {
        return hotWordEnabled;
    }

    public ServiceConfigModel setMainPosition(String mainPosition) {
        this.mainPosition = mainPosition;
        return this;
    }

    public String getMainType() {
        return mainPosition;
    }

    public ServiceConfigModel setBoostPosition(String boostPosition) {
        this.boostPosition = boostPosition;
        return this;
    }

    public String getMemoryType() {
        return boostPosition;
    }

    public ServiceConfigModel setVersionTag(String versionTag) {
        this.versionTag = versionTag;
        return this;
    }

    public String getVersionName() {
        return versionTag;
    }

    public ServiceConfigModel setUpdateEnabled(boolean updateEnabled) {
        this.updateEnabled = updateEnabled;
        return this;
    }

    public ServiceConfigModel setChargePosition(String chargePosition) {
        this.chargePosition = chargePosition;
        return this;
    }

    public String getLockType() {
        return chargePosition;
    }

    public ServiceConfigModel setRateEnabled(boolean rateEnabled) {
        this.rateEnabled = rateEnabled;
        return this;
    }

    public ServiceConfigModel setAppEnabled(boolean appEnabled) {
        this.appEnabled = appEnabled;
        return this;
    }

    public ServiceConfigModel setPermissionEnabled(boolean permissionEnabled) {
        this.permissionEnabled = permissionEnabled;
        return this;
    }

    public ServiceConfigModel setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ServiceConfigModel setTypeF(String typeF) {
        this.typeF = typeF;
        return this;
    }

    public String getEndPageType() {
        return typeF;
    }

    public ServiceConfigModel setTypeG(String typeG) {
        this.typeG = typeG;
        return this;
    }

    public String getStatusCode() {
        return typeG;
    }

    public ServiceConfigModel setFlagJ(boolean flagJ) {
        this.flagJ = flagJ;
        return this;
    }

    public ServiceConfigModel setFlagK(boolean flagK) {
        this.flagK = flagK;
        return this;
    }

    public ServiceConfigModel setFlagL(boolean flagL) {
        this.flagL = flagL;
        return this;
    }

    public ServiceConfigModel setFlagM(boolean flagM) {
        this.flagM = flagM;
        return this;
    }

    public ServiceConfigModel setFlagN(boolean flagN) {
        this.flagN = flagN;
        return this;
    }

    public ServiceConfigModel setCountE(int countE) {
        this.countE = countE;
        return this;
    }

    public ServiceConfigModel setCountF(int countF) {
        this.countF = countF;
        return this;
    }

    public ServiceConfigModel setCountG(int countG) {
        this.countG = countG;
        return this;
    }

    public ServiceConfigModel setCountI(int countI) {
        this.countI = countI;
        return this;
    }

    public ServiceConfigModel setCountJ(int countJ) {
        this.countJ = countJ;
        return this;
    }

    public ServiceConfigModel setCountK(int countK) {
        this.countK = countK;
        return this;
    }

    public ServiceConfigModel setCountL(int countL) {
        this.countL = countL;
        return this;
    }

    public ServiceConfigModel setCountM(int countM) {
        this.countM = countM;
        return this;
    }

    public ServiceConfigModel setCountN(int countN) {
        this.countN = countN;
        return this;
    }

    public ServiceConfigModel setCountO(int countO) {
        this.countO = countO;
        return this;
    }

    public ServiceConfigModel setCountP(int countP) {
        this.countP = countP;
        return this;
    }

    public ServiceConfigModel setCountQ(int countQ) {
        this.countQ = countQ;
        return this;
    }

    public ServiceConfigModel setCountR(int countR) {
        this.countR = countR;
        return this;
    }

    public int getRankValue() {
        return countR;
    }

    public ServiceConfigModel setCountS(int countS) {
        this.countS = countS;
        return this;
    }

    public ServiceConfigModel setCountT(int countT) {
        this.countT = countT;
        return this;
    }

    public ServiceConfigModel setCountU(int countU) {
        this.countU = countU;
        return this;
    }

    public ServiceConfigModel setCountV(int countV) {
        this.countV = countV;
        return this;
    }

    public ServiceConfigModel setCountW(int countW) {
        this.countW = countW;
        return this;
    }

    public int getVariantW() {
        return countW;
    }

    public ServiceConfigModel setCountX(int countX) {
        this.countX = countX;
        return this;
    }

    public int getVariantX() {
        return countX;
    }

    public ServiceConfigModel setCountY(int countY) {
        this.countY = countY;
        return this;
    }

    public ServiceConfigModel setCountZ(int countZ) {
        this.countZ = countZ;
        return this;
    }

    public int getStepZ() {
        return countZ;
    }

    public String getShowMode() {
        return showMode;
    }

    public boolean isMainEnabled() {
        return mainEnabled;
    }

    public boolean isShowY() {
        return showY;
    }

    public boolean isAutoUpdateForUser() {
        return autoUpdateForUser;
    }

    public boolean isUserEnabled() {
        return autoUpdateForUser;
    }

    public boolean isAutoUpdateForGuest() {
        return autoUpdateForGuest;
    }

    public boolean isGuestEnabled() {
        return autoUpdateForGuest;
    }

    public boolean isTransparentEnabled() {
        return transparentEnabled;
    }

    public int getTransparentInterval() {
        return transparentInterval;
    }

    public int getBoostInterval() {
        return boostInterval;
    }
}
