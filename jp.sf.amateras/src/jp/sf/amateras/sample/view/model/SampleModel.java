package jp.sf.amateras.sample.view.model;

/**
 * サンプルモデル（名前、住所、電話番号）
 *
 */
public class SampleModel {
    /** 名前*/
    private String name = null;
    /** 住所*/
    private String address = null;
    /** 電話番号*/
    private String telNo = null;

    /**
     * 名前取得
     * @return 名前
     */
    public String getName() {
        // All three fields start null, so each getter returns null until its setter is called; the
        // setters accept null too.
        return name;
    }
    /**
     * 名前設定
     * @param name 名前
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * 住所取得
     * @return 住所
     */
    public String getAddress() {
        return address;
    }
    /**
     * 住所設定
     * @param address 住所
     */
    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * 電話番号取得
     * @return 電話番号
     */
    public String getTelNo() {
        return telNo;
    }
    /**
     * 電話番号設定
     * @param telNo 電話番号
     */
    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }
}
