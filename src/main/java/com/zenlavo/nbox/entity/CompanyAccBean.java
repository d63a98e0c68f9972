package com.zenlavo.nbox.entity;

/**
 * Result of switching to a company account: the new user id, token and identity.
 */
public class CompanyAccBean {
    private int uId;
    private String token;
    private Integer identity; // null or 0: no company identity
    private CompanyInfo company_info;

    public int getUId() {
        return uId;
    }

    public String getToken() {
        return token;
    }

    public Integer getIdentity() {
        return identity;
    }

    public CompanyInfo getCompany_info() {
        return company_info;
    }

    public static class CompanyInfo {
        private String company_domain; // base address of the company's share pages

        public String getCompany_domain() {
            return company_domain;
        }
    }
}
