/*
 * Holds one record of forty string values, each with a plain getter and setter that do no checks
 * or conversion and keep no derived state. No constructor or initializer is declared, so an
 * instance starts with every field null. Each value stays null until its setter runs. The fields
 * do not depend on one another, so setters may be called in any order and setting one never
 * changes another. VoterIdVerifyResponseObject keeps an instance of this class as its result.
 */
package com.android.verismart_kotak.models;

/**
 * No equals, hashCode or toString is declared, so two instances holding the same values are
 * unequal under equals. The class adds no synchronization, so an instance shared between threads
 * needs outside coordination.
 */
public class VoterIdVerifyModel {
    private String ac_name;
    private String ac_name_v1;
    private String ac_no;
    /**
     * Stored as text like every other field. A value such as "042" keeps its leading zero, and a
     * non-numeric value is stored without error, so any arithmetic has to parse it first.
     */
    private String age;
    private String dist_name_v1;
    private String district;
    private String district_code;
    private String email_id;
    private String epic_no;
    private String gender;
    private String house_no;
    private String id;
    /**
     * Not parsed as a date, so its format is whatever text the setter received.
     */
    private String last_update;
    private String mob_no;
    /**
     * name and the three numbered variants below are separate fields: setting name leaves name_v1
     * to name_v3 null until each is set itself.
     */
    private String name;
    private String name_v1;
    private String name_v2;
    private String name_v3;
    private String part_name;
    private String part_name_v1;
    private String part_no;
    private String pc_name;
    private String pc_name_v1;
    private String pc_no;
    /**
     * This combined value and the two coordinate fields below are set separately. Nothing splits
     * this value into them or joins them back, so they can disagree if only one of them is
     * updated.
     */
    private String ps_lat_long;
    private String ps_lat_long_0_coordinate;
    private String ps_lat_long_1_coordinate;
    private String ps_name;
    private String ps_name_v1;
    private String ps_no;
    private String rln_name;
    private String rln_name_v1;
    private String rln_name_v2;
    private String rln_name_v3;
    private String rln_type;
    private String section_no;
    private String slno_inpart;
    private String st_code;
    private String state;
    private String status;

    /**
     * Each getter returns the field exactly as stored, so it returns null for any value never set.
     * Callers must check before calling methods on the result.
     */
    public String getAc_name() {
        return ac_name;
    }

    public String getAc_name_v1() {
        return ac_name_v1;
    }

    public String getAc_no() {
        return ac_no;
    }

    public String getAge() {
        return age;
    }

    public String getDist_name_v1() {
        return dist_name_v1;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getEpic_no() {
        return epic_no;
    }

    public String getGender() {
        return gender;
    }

    public String getHouse_no() {
        return house_no;
    }

    public String getId() {
        return id;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getMob_no() {
        return mob_no;
    }

    public String getName() {
        return name;
    }

    public String getName_v1() {
        return name_v1;
    }

    public String getName_v2() {
        return name_v2;
    }

    public String getName_v3() {
        return name_v3;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPart_name_v1() {
        return part_name_v1;
    }

    public String getPart_no() {
        return part_no;
    }

    public String getPc_name() {
        return pc_name;
    }

    public String getPc_name_v1() {
        return pc_name_v1;
    }

    public String getPc_no() {
        return pc_no;
    }

    public String getPs_lat_long() {
        return ps_lat_long;
    }

    /**
     * Bean-style introspection lowercases the first letter of the accessor's suffix, so
     * getPs_lat_long_0_coordinate yields the property name ps_lat_long_0_coordinate, which matches
     * the field. Renaming an accessor changes that derived name.
     */
    public String getPs_lat_long_0_coordinate() {
        return ps_lat_long_0_coordinate;
    }

    public String getPs_lat_long_1_coordinate() {
        return ps_lat_long_1_coordinate;
    }

    public String getPs_name() {
        return ps_name;
    }

    public String getPs_name_v1() {
        return ps_name_v1;
    }

    public String getPs_no() {
        return ps_no;
    }

    public String getRln_name() {
        return rln_name;
    }

    public String getRln_name_v1() {
        return rln_name_v1;
    }

    public String getRln_name_v2() {
        return rln_name_v2;
    }

    public String getRln_name_v3() {
        return rln_name_v3;
    }

    public String getRln_type() {
        return rln_type;
    }

    public String getSection_no() {
        return section_no;
    }

    public String getSlno_inpart() {
        return slno_inpart;
    }

    public String getSt_code() {
        return st_code;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns the raw text. Comparisons against it must allow for null, since no default is ever
     * assigned.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Each setter stores its argument as given, including null or an empty string, and overwrites
     * any earlier value, so the last call wins.
     */
    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    public void setAc_name_v1(String ac_name_v1) {
        this.ac_name_v1 = ac_name_v1;
    }

    public void setAc_no(String ac_no) {
        this.ac_no = ac_no;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDist_name_v1(String dist_name_v1) {
        this.dist_name_v1 = dist_name_v1;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setEpic_no(String epic_no) {
        this.epic_no = epic_no;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setMob_no(String mob_no) {
        this.mob_no = mob_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_v1(String name_v1) {
        this.name_v1 = name_v1;
    }

    public void setName_v2(String name_v2) {
        this.name_v2 = name_v2;
    }

    public void setName_v3(String name_v3) {
        this.name_v3 = name_v3;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public void setPart_name_v1(String part_name_v1) {
        this.part_name_v1 = part_name_v1;
    }

    public void setPart_no(String part_no) {
        this.part_no = part_no;
    }

    public void setPc_name(String pc_name) {
        this.pc_name = pc_name;
    }

    public void setPc_name_v1(String pc_name_v1) {
        this.pc_name_v1 = pc_name_v1;
    }

    public void setPc_no(String pc_no) {
        this.pc_no = pc_no;
    }

    public void setPs_lat_long(String ps_lat_long) {
        this.ps_lat_long = ps_lat_long;
    }

    /**
     * Stored apart from ps_lat_long, so updating that field does not refresh this one.
     */
    public void setPs_lat_long_0_coordinate(String ps_lat_long_0_coordinate) {
        this.ps_lat_long_0_coordinate = ps_lat_long_0_coordinate;
    }

    public void setPs_lat_long_1_coordinate(String ps_lat_long_1_coordinate) {
        this.ps_lat_long_1_coordinate = ps_lat_long_1_coordinate;
    }

    public void setPs_name(String ps_name) {
        this.ps_name = ps_name;
    }

    public void setPs_name_v1(String ps_name_v1) {
        this.ps_name_v1 = ps_name_v1;
    }

    public void setPs_no(String ps_no) {
        this.ps_no = ps_no;
    }

    public void setRln_name(String rln_name) {
        this.rln_name = rln_name;
    }

    public void setRln_name_v1(String rln_name_v1) {
        this.rln_name_v1 = rln_name_v1;
    }

    public void setRln_name_v2(String rln_name_v2) {
        this.rln_name_v2 = rln_name_v2;
    }

    public void setRln_name_v3(String rln_name_v3) {
        this.rln_name_v3 = rln_name_v3;
    }

    public void setRln_type(String rln_type) {
        this.rln_type = rln_type;
    }

    public void setSection_no(String section_no) {
        this.section_no = section_no;
    }

    public void setSlno_inpart(String slno_inpart) {
        this.slno_inpart = slno_inpart;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Like every other setter in this class, it does not check the text against any set of
     * expected values.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
