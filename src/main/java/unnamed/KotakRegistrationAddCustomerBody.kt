/*
 * Holds one customer-registration record as 36 read-only string fields, with no logic of its own.
 */
package unnamed

/**
 * Every field is a non-nullable String with no default, so each of the 36 values must be passed
 * when building an instance. Null is rejected, but an empty string is accepted. The generated
 * equals, hashCode and copy cover all 36 fields in declaration order.
 */
data class KotakRegistrationAddCustomerBody(
    val HDAGENTID: String,
    val HDREFERRALCODE: String,
    val ADDRESS1: String,
    val ADDRESS2: String,
    val ADDRESS3: String,
    val ADDRESSPROOFEXPIRYDATE: String,
    val ADDRESSPROOFFILE: String,
    val ADDRESSPROOFNUMBER: String,
    val ADDRESSPROOFTYPE: String,
    val CITYID: String,
    val CITYNAME: String,
    val CRNNUMBER: String,
    val CUSTOMERONBOARINGAPPLICATIONFORM: String,
    val CUSTOMERSUBTYPE: String,
    val CUSTOMERTYPE: String,
    val DOB: String,
    val EMAILID: String,
    val FIRSTNAME: String,
    val GENDER: String,
    val KYCDOCUMENTFORM: String,
    val LASTNAME: String,
    val LC: String,
    val LG: String,
    val MIDDLENAME: String,
    val MOBILENUMBER: String,
    val MOTHERMAIDENNAME: String,
    val ORGREQID: String,
    val PANNUMBER: String,
    val PANPROOF: String,
    val PINCODE: String,
    val REGIONID: String,
    val REGIONNAME: String,
    val STATEID: String,
    val STATENAME: String,
    val TOKEN: String,
    val AGENTID: String
)
