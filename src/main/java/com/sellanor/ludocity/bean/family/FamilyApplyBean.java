/*
 * Holds four strings naming the applicant and the family of one application or invitation, with
 * plain getters and setters; every field is null until set.
 */
package com.sellanor.ludocity.bean.family;

/**
 * IM payload of a family application or invitation.
 */
public class FamilyApplyBean {
    private String applicant_id;
    private String applicant_name;
    /**
     * family_id is a String, so compare it with equals(), not ==, e.g. against
     * FamilyInfoBean.FamilyInfo.getId().
     */
    private String family_id;
    private String family_name;

    public String getApplicant_id() {
        return applicant_id;
    }

    public void setApplicant_id(String applicant_id) {
        this.applicant_id = applicant_id;
    }

    public String getApplicant_name() {
        return applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }
}
