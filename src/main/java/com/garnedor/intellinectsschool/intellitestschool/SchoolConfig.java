/*
 * Keeps one global set of school settings in static fields: a display name, three extra codes, a
 * school code, FAQ, website and news addresses, a share link and an enabled flag. The string
 * fields start empty and the flag false. selectSchool on the Companion instance matches the given
 * code against fixed labels and writes every field at once through the setters. The Companion
 * getters and setters only forward to the static ones, so code using either path reads and writes
 * the same state. The most recent selectSchool or setter call decides what each getter returns.
 */
package com.garnedor.intellinectsschool.intellitestschool;

public final class SchoolConfig {
    /**
     * Set once by the static block to the one instance; selectSchool has no static form, so it is
     * reached through this field.
     */
    public static final Companion Companion;
    /**
     * Each string field is public and non-final, so a direct assignment has the same effect as its
     * setter; the static block starts all nine at the empty string rather than null.
     */
    public static String appName;
    public static String primaryCode;
    public static String secondaryCode;
    public static String tertiaryCode;
    public static String schoolCode;
    public static String faqUrl;
    public static String websiteUrl;
    public static String newsUrl;
    public static String shareLink;

    /**
     * The static block does not assign this, so it starts at Java's default false; of the
     * selectSchool branches, only AVM sets it true.
     */
    public static boolean isEnabled;


    /**
     * Each static getter returns the current field as is, with no fallback; before any setter or
     * selectSchool call, that is the empty string from the static block.
     */
    public static final String getAppName() {
        return SchoolConfig.appName;
    }

    public static final String getFaqUrl() {
        return SchoolConfig.faqUrl;
    }

    public static final String getNewsUrl() {
        return SchoolConfig.newsUrl;
    }

    public static final String getShareLink() {
        return SchoolConfig.shareLink;
    }

    public static final String getSchoolCode() {
        return SchoolConfig.schoolCode;
    }

    public static final String getPrimaryCode() {
        return SchoolConfig.primaryCode;
    }

    public static final String getSecondaryCode() {
        return SchoolConfig.secondaryCode;
    }

    public static final String getTertiaryCode() {
        return SchoolConfig.tertiaryCode;
    }

    public static final String getWebsiteUrl() {
        return SchoolConfig.websiteUrl;
    }

    /**
     * Returns a primitive, so unlike the string getters it can never give null.
     */
    public static final boolean isEnabled() {
        return SchoolConfig.isEnabled;
    }

    /**
     * Each static setter stores its argument unchanged, null included, so after setAppName(null)
     * getAppName returns null instead of the empty-string default; URL and code formats are not
     * checked.
     */
    public static final void setAppName(final String appName) {
        SchoolConfig.appName = appName;
    }

    public static final void setFaqUrl(final String faqUrl) {
        SchoolConfig.faqUrl = faqUrl;
    }

    /**
     * Besides direct assignment, this is the only way to change the flag; every selectSchool
     * branch calls it, so any known code resets the flag.
     */
    public static final void setEnabled(final boolean enabled) {
        SchoolConfig.isEnabled = enabled;
    }

    public static final void setNewsUrl(final String newsUrl) {
        SchoolConfig.newsUrl = newsUrl;
    }

    public static final void setShareLink(final String shareLink) {
        SchoolConfig.shareLink = shareLink;
    }

    public static final void setSchoolCode(final String schoolCode) {
        SchoolConfig.schoolCode = schoolCode;
    }

    public static final void setPrimaryCode(final String primaryCode) {
        SchoolConfig.primaryCode = primaryCode;
    }

    public static final void setSecondaryCode(final String secondaryCode) {
        SchoolConfig.secondaryCode = secondaryCode;
    }

    public static final void setTertiaryCode(final String tertiaryCode) {
        SchoolConfig.tertiaryCode = tertiaryCode;
    }

    // The school id is accepted but not stored.
    public static final void setSchoolId(final int n) {
    }

    /**
     * Stores the value as given; some selectSchool branches pass an address with a trailing slash
     * and some without, so callers joining paths onto it cannot rely on either form.
     */
    public static final void setWebsiteUrl(final String websiteUrl) {
        SchoolConfig.websiteUrl = websiteUrl;
    }

    static {
        // The one Companion instance exposed through the public field.
        Companion = new Companion();
        // Empty strings rather than null, so a getter called before selectSchool returns a value
        // that string methods can be called on.
        SchoolConfig.appName = "";
        SchoolConfig.primaryCode = "";
        SchoolConfig.secondaryCode = "";
        SchoolConfig.tertiaryCode = "";
        SchoolConfig.schoolCode = "";
        SchoolConfig.faqUrl = "";
        SchoolConfig.websiteUrl = "";
        SchoolConfig.newsUrl = "";
        SchoolConfig.shareLink = "";
    }

    /**
     * Instance-side API over the static members: each getter and setter here calls its static twin
     * and holds no state of its own, and selectSchool adds the table of known school codes.
     */
    public static final class Companion {
        /**
         * Private, so code outside SchoolConfig cannot create another instance.
         */
        private Companion() {
        }

        /**
         * Forwards to the static getter, so it always matches SchoolConfig.getAppName at the same
         * moment; the other getters below follow the same pattern.
         */
        public final String getAppName() {
            return SchoolConfig.getAppName();
        }

        public final String getFaqUrl() {
            return SchoolConfig.getFaqUrl();
        }

        public final String getNewsUrl() {
            return SchoolConfig.getNewsUrl();
        }

        public final String getShareLink() {
            return SchoolConfig.getShareLink();
        }

        public final String getSchoolCode() {
            return SchoolConfig.getSchoolCode();
        }

        public final String getPrimaryCode() {
            return SchoolConfig.getPrimaryCode();
        }

        public final String getSecondaryCode() {
            return SchoolConfig.getSecondaryCode();
        }

        public final String getTertiaryCode() {
            return SchoolConfig.getTertiaryCode();
        }

        public final String getWebsiteUrl() {
            return SchoolConfig.getWebsiteUrl();
        }

        public final boolean isEnabled() {
            return SchoolConfig.isEnabled();
        }

        /**
         * The setters here forward to the static setters, so a value written through the instance
         * is seen by static readers, and the reverse.
         */
        public final void setAppName(final String s) {
            SchoolConfig.setAppName(s);
        }

        public final void setFaqUrl(final String s) {
            SchoolConfig.setFaqUrl(s);
        }

        /**
         * Every branch of selectSchool calls this first, though its position within a branch does
         * not change the result.
         */
        public final void setEnabled(final boolean z) {
            SchoolConfig.setEnabled(z);
        }

        public final void setNewsUrl(final String s) {
            SchoolConfig.setNewsUrl(s);
        }

        public final void setShareLink(final String s) {
            SchoolConfig.setShareLink(s);
        }

        public final void setSchoolCode(final String s) {
            SchoolConfig.setSchoolCode(s);
        }

        public final void setPrimaryCode(final String s) {
            SchoolConfig.setPrimaryCode(s);
        }

        public final void setSecondaryCode(final String s) {
            SchoolConfig.setSecondaryCode(s);
        }

        public final void setTertiaryCode(final String s) {
            SchoolConfig.setTertiaryCode(s);
        }

        /**
         * Forwards to a static method with an empty body, so the ids that selectSchool passes are
         * dropped and no getter can return them.
         */
        public final void setSchoolId(final int n) {
            SchoolConfig.setSchoolId(n);
        }

        public final void setWebsiteUrl(final String s) {
            SchoolConfig.setWebsiteUrl(s);
        }

        // Loads the configuration for the given school code; unknown codes leave it unchanged.
        public final void selectSchool(final String s) {
            // A String switch matches by exact, case-sensitive equality, so a lower-case code
            // matches nothing; a null argument makes the switch throw NullPointerException before
            // any field changes.
            switch (s) {
                // Like every branch, this writes all nine string fields and the flag and stores
                // its own case label as schoolCode, so the state after a known code does not
                // depend on any earlier selection; for example, AVM then INTELL clears the three
                // codes back to empty and turns the flag off.
                case "INTELL": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Campuslink");
                    // The 327 is dropped by setSchoolId, so it does not tell this school apart
                    // from SJCPBR, which passes the same number.
                    this.setSchoolId(327);
                    this.setSchoolCode("INTELL");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://learnhub.example/");
                    this.setNewsUrl("https://learnhub.example/");
                    this.setShareLink("http://bitly.ws/c9Y9");
                    break;
                }
                // Same FAQ, website and news addresses as INTELL, so only the app name, school
                // code and share link differ between the two.
                case "SJCPBR": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("EVERGREEN PREP");
                    this.setSchoolId(327);
                    this.setSchoolCode("SJCPBR");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://learnhub.example/");
                    this.setNewsUrl("https://learnhub.example/");
                    this.setShareLink("https://bit.ly/2Jp54wS");
                    break;
                }
                // The FAQ address here uses http where INTELL's uses https, with the same host and
                // path, and the website address has no trailing slash.
                case "SJCBDR": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Little Sprouts Nursery");
                    this.setSchoolId(3);
                    this.setSchoolCode("SJCBDR");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://littlesprouts.example");
                    this.setNewsUrl("https://littlesprouts.example/news/latest-news/");
                    this.setShareLink("http://bit.ly/2Q9LNjy");
                    break;
                }
                // The website and news addresses here use http.
                case "SHINTL": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Lakeside Global Academy");
                    this.setSchoolId(333);
                    this.setSchoolCode("SHINTL");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("http://lakeside.example/");
                    this.setNewsUrl("http://lakeside.example/news-activities/");
                    this.setShareLink("http://bit.ly/2HMsn1E");
                    break;
                }
                // The news address is the website address with a news path appended, a shape many
                // branches share, but each is stored whole rather than built at run time.
                case "CAMPMU": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Ashford Academy");
                    this.setSchoolId(15);
                    this.setSchoolCode("CAMPMU");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://ashford.example/");
                    this.setNewsUrl("https://ashford.example/news/");
                    this.setShareLink("http://bit.ly/2XgRuit");
                    break;
                }
                // Calls the setters in its own order; each setter writes a separate field and
                // setSchoolId writes none, so the end state is the same as in any other order.
                case "LORETO": {
                    this.setEnabled(false);
                    this.setAppName("Hillcrest Academy");
                    // Id 0 is passed here and for BPMHSK; it is dropped, so it has no effect.
                    this.setSchoolId(0);
                    this.setSchoolCode("LORETO");
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("http://www.hillcrest.example/");
                    this.setNewsUrl("http://www.hillcrest.example/");
                    this.setShareLink("http://bitly.ws/c9Z2");
                    break;
                }
                // Among the selectSchool branches, only this one turns the flag on and fills the
                // three extra codes, with three distinct values, so after selectSchool alone those
                // getters return non-empty codes only when AVM was the last known code passed.
                case "AVM": {
                    this.setEnabled(true);
                    this.setAppName("Riverbend Academies");
                    this.setSchoolId(10);
                    this.setPrimaryCode("AVMBWS");
                    this.setSecondaryCode("RSBAVM");
                    this.setTertiaryCode("VCWAVM");
                    this.setSchoolCode("AVM");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("http://riverbend.example/");
                    this.setNewsUrl("http://riverbend.example/news/");
                    this.setShareLink("http://bit.ly/2HlQ14W");
                    break;
                }
                // Reuses INTELL's news address and SJCPBR's share link, so those two getters
                // cannot tell these schools apart.
                case "NSMTVP": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Sunrise Trust Academy");
                    this.setSchoolId(1145);
                    this.setSchoolCode("NSMTVP");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("http://sunrise.example");
                    this.setNewsUrl("https://learnhub.example/");
                    this.setShareLink("https://bit.ly/2Jp54wS");
                    break;
                }
                // The website host has a www prefix that the news host lacks, so the news address
                // is not the website address plus a path.
                case "SPMPSP": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Westfield Academy");
                    this.setSchoolId(144);
                    this.setSchoolCode("SPMPSP");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://www.westfield.example/");
                    this.setNewsUrl("https://westfield.example/news-happenings/");
                    this.setShareLink("https://bit.ly/2EFwY3T");
                    break;
                }
                // Website and news get the same address here, as they do in INTELL, SJCPBR,
                // LORETO, BPMHSK and BEACON.
                case "SMLWDR": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Tiny Steps Preschool");
                    this.setSchoolId(152);
                    this.setSchoolCode("SMLWDR");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://www.tinysteps.example/");
                    this.setNewsUrl("https://www.tinysteps.example/");
                    this.setShareLink("https://bit.ly/2K7VTAM");
                    break;
                }
                // Sets news, then website, then FAQ; the order is free because each setter touches
                // only its own field.
                case "SLHSCH": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Pinegrove Academy");
                    this.setSchoolId(4);
                    this.setSchoolCode("SLHSCH");
                    this.setNewsUrl("https://pinegrove.example/news/");
                    this.setWebsiteUrl("https://pinegrove.example/");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setShareLink("https://bit.ly/2WpoqIA");
                    break;
                }
                // FAQ, website and news all take the school's own address here, instead of the
                // common FAQ address every other branch shares over http or https; id 0 is passed
                // as in LORETO.
                case "BPMHSK": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Redwood Academy");
                    this.setSchoolId(0);
                    this.setSchoolCode("BPMHSK");
                    this.setFaqUrl("https://redwood.example/");
                    this.setWebsiteUrl("https://redwood.example/");
                    this.setNewsUrl("https://redwood.example/");
                    this.setShareLink("http://bit.ly/2W6ufvb0");
                    break;
                }
                case "MIGHSK": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("HIGHLAND ACADEMY");
                    this.setSchoolId(228);
                    this.setSchoolCode("MIGHSK");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://highland.example/");
                    this.setNewsUrl("https://highland.example/news/");
                    this.setShareLink("http://bit.ly/2W6ufvb");
                    break;
                }
                // The website uses https while the FAQ and news addresses use http; each is stored
                // exactly as given.
                case "FHSBDR": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Cedarbrook Academy");
                    this.setSchoolId(201);
                    this.setSchoolCode("FHSBDR");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://www.cedarbrook.example/");
                    this.setNewsUrl("http://elmwood.example/news/");
                    this.setShareLink("http://bit.ly/2XjoJBG");
                    break;
                }
                // Sets news before website and FAQ, as SLHSCH does; the order has no effect on the
                // result.
                case "SHHSVA": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Brookside Academy");
                    this.setSchoolId(107);
                    this.setSchoolCode("SHHSVA");
                    this.setNewsUrl("https://brookside.example/news/");
                    this.setWebsiteUrl("https://brookside.example/");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setShareLink("https://bit.ly/2YTc2hC");
                    break;
                }
                // A typical branch: the flag off, the three codes empty, and the FAQ, website and
                // news addresses over https.
                case "CJMVAD": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Willowbank Academy");
                    this.setSchoolId(7);
                    this.setSchoolCode("CJMVAD");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://willowbank.example/");
                    this.setNewsUrl("https://willowbank.example/news/");
                    this.setShareLink("http://bit.ly/2VSdazX");
                    break;
                }
                case "SHARDA": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Elmwood Academy");
                    this.setSchoolId(91);
                    this.setSchoolCode("SHARDA");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://elmwood.example/");
                    this.setNewsUrl("https://elmwood.example/news/");
                    this.setShareLink("https://bit.ly/30U0CMs");
                    break;
                }
                // The website is https but the news address is http on the same host, so the news
                // address cannot be built from getWebsiteUrl by appending a path.
                case "CGHSPD": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Rosewood Academy");
                    this.setSchoolId(96);
                    this.setSchoolCode("CGHSPD");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://rosewood.example/");
                    this.setNewsUrl("http://rosewood.example/news/");
                    this.setShareLink("http://bit.ly/2YTk4XQ");
                    break;
                }
                case "STMARY": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Fairview Academy");
                    this.setSchoolId(8);
                    this.setSchoolCode("STMARY");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://fairview.example/");
                    this.setNewsUrl("https://fairview.example/news/");
                    this.setShareLink("http://bit.ly/2WsV77P");
                    break;
                }
                // All three addresses here use http.
                case "STDSHS": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Greenfield Academy");
                    this.setSchoolId(31);
                    this.setSchoolCode("STDSHS");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("http://greenfield.example/");
                    this.setNewsUrl("http://greenfield.example/news/");
                    this.setShareLink("http://bit.ly/2Z2gwmd");
                    break;
                }
                // The news address nests two path segments under the website address and is stored
                // whole, so no part of it is derived at run time.
                case "SASBDR": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("BAYVIEW ACADEMY");
                    this.setSchoolId(32);
                    this.setSchoolCode("SASBDR");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("http://bayview.example/");
                    this.setNewsUrl("http://bayview.example/news/campus-news/");
                    this.setShareLink("http://bit.ly/2wsxFJl");
                    break;
                }
                // The news path ends in the same segment as SPMPSP's, but each branch stores its
                // own full address, so editing one does not touch the other.
                case "STASHS": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("MEADOWVIEW ACADEMY");
                    this.setSchoolId(155);
                    this.setSchoolCode("STASHS");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://meadowview.example/");
                    this.setNewsUrl("https://meadowview.example/news-happenings/");
                    this.setShareLink("https://bit.ly/2JGoQnT");
                    break;
                }
                // Website and news share one address here, as in SMLWDR.
                case "BEACON": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("HARBOR ACADEMY");
                    this.setSchoolId(151);
                    this.setSchoolCode("BEACON");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://harbor.example/");
                    this.setNewsUrl("https://harbor.example/");
                    this.setShareLink("http://bit.ly/2x53tnM");
                    break;
                }
                // The website is stored without a trailing slash, while the news address carries a
                // deeper path on the same host.
                case "STXVHS": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Kingsbridge Academy");
                    this.setSchoolId(192);
                    this.setSchoolCode("STXVHS");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://kingsbridge.example");
                    this.setNewsUrl("https://kingsbridge.example/news/news-around-campus/");
                    this.setShareLink("http://bit.ly/2QrG214");
                    break;
                }
                case "DONBSH": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("STONEGATE ACADEMY");
                    this.setSchoolId(17);
                    this.setSchoolCode("DONBSH");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://stonegate.example/");
                    this.setNewsUrl("https://stonegate.example/news/");
                    this.setShareLink("http://bit.ly/2X5PA4e");
                    break;
                }
                // Sets website before FAQ, unlike its neighbours; the result is unaffected.
                case "DBHSJC": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Oakridge Academy");
                    this.setSchoolId(112);
                    this.setSchoolCode("DBHSJC");
                    this.setWebsiteUrl("https://oakridge.example/");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setNewsUrl("https://oakridge.example/news/");
                    this.setShareLink("http://bit.ly/2XdaePS");
                    break;
                }
                // Sets news before website and FAQ, as SLHSCH and SHHSVA do.
                case "DBSINT": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Summit Global Academy");
                    this.setSchoolId(290);
                    this.setSchoolCode("DBSINT");
                    this.setNewsUrl("https://summit.example/events-publications/news/");
                    this.setWebsiteUrl("https://summit.example/");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setShareLink("http://bit.ly/2JHoYUb");
                    break;
                }
                // Uses the same setter order as LORETO, clearing the three codes after the school
                // code; the final state matches any other order.
                case "DRADHS": {
                    this.setEnabled(false);
                    this.setAppName("Silverlake Academy");
                    this.setSchoolId(102);
                    this.setSchoolCode("DRADHS");
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://silverlake.example/");
                    this.setNewsUrl("https://silverlake.example/news/");
                    this.setShareLink("https://bit.ly/300yOEC");
                    break;
                }
                // Same FAQ, website and news addresses as DRADHS, so only the app name, school
                // code and share link tell the two apart.
                case "DRADTS": {
                    this.setEnabled(false);
                    this.setAppName("Silverlake Polytechnic");
                    this.setSchoolId(105);
                    this.setSchoolCode("DRADTS");
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://silverlake.example/");
                    this.setNewsUrl("https://silverlake.example/news/");
                    this.setShareLink("http://bitly.com/2XGBjPJ");
                    break;
                }
                case "STJBAP": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Northwood Academy");
                    this.setSchoolId(328);
                    this.setSchoolCode("STJBAP");
                    this.setFaqUrl("http://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://northwood.example/");
                    this.setNewsUrl("https://northwood.example/news-2/");
                    this.setShareLink("http://bit.ly/2VXcQ2T");
                    break;
                }
                // A new school needs a branch that, like this one, calls every setter; a branch
                // that skips one would leave that field from the previous selection.
                case "OLHSHS": {
                    this.setEnabled(false);
                    this.setPrimaryCode("");
                    this.setSecondaryCode("");
                    this.setTertiaryCode("");
                    this.setAppName("Clearwater Academy");
                    this.setSchoolId(203);
                    this.setSchoolCode("OLHSHS");
                    this.setFaqUrl("https://faq.helpdesk.example/public/");
                    this.setWebsiteUrl("https://clearwater.example/");
                    this.setNewsUrl("https://clearwater.example/news/news-from-campus/");
                    this.setShareLink("https://bit.ly/2JKXOK1");
                    break;
                }
            }
        }
    }
}
