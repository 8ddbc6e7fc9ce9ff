/*
 * Plain holder for one question row, with eight public fields that also have getters and setters.
 * QuanlyCauHoi builds each instance with the no-arg constructor and fills it through the setters
 * in table column order.
 */
package com.mivevo.thachthucbaihat.Model;

public class CauHoi {
    public int _id;
    public String kitu;
    public String firstword;
    public String secondword;
    public String wordcomplete;
    public int soluongkitu;
    /**
     * The value that QuanlyCauHoi.layNCauHoi filters rows by.
     */
    public int loaicauhoi;
    public String casi;

    /**
     * Arguments follow the column order used by QuanlyCauHoi.layNCauHoi: id, kitu, firstword,
     * secondword, wordcomplete, soluongkitu, loaicauhoi, casi.
     */
    public CauHoi(int _id, String kitu, String firstword, String secondword, String wordcomplete, int soluongkitu, int loaicauhoi,String casi) {
        this._id = _id;
        this.kitu = kitu;
        this.firstword = firstword;
        this.secondword = secondword;
        this.wordcomplete = wordcomplete;
        this.soluongkitu = soluongkitu;
        this.loaicauhoi = loaicauhoi;
        this.casi=casi;
    }

    /**
     * Leaves every field at its default (0 or null) until the setters are called.
     */
    public CauHoi() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCasi() {
        return casi;
    }

    public void setCasi(String casi) {
        this.casi = casi;
    }

    public String getFirstword() {
        return firstword;
    }

    public void setFirstword(String firstword) {
        this.firstword = firstword;
    }

    public String getKitu() {
        return kitu;
    }

    public void setKitu(String kitu) {
        this.kitu = kitu;
    }

    public int getLoaicauhoi() {
        return loaicauhoi;
    }

    public void setLoaicauhoi(int loaicauhoi) {
        this.loaicauhoi = loaicauhoi;
    }

    public String getSecondword() {
        return secondword;
    }



    public void setSecondword(String secondword) {
        this.secondword = secondword;
    }

    public int getSoluongkitu() {
        return soluongkitu;
    }

    public void setSoluongkitu(int soluongkitu) {
        this.soluongkitu = soluongkitu;
    }

    public String getWordcomplete() {
        return wordcomplete;
    }

    public void setWordcomplete(String wordcomplete) {
        this.wordcomplete = wordcomplete;
    }
}
