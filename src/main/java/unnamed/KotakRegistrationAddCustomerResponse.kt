/*
 * Pairs a status string with a list of customer data entries, which may be empty.
 */
package unnamed

import com.norbevel.norbevel.model.KotakRegistrationAddCustomerData

data class KotakRegistrationAddCustomerResponse(
    val `data`: List<KotakRegistrationAddCustomerData>,
    val status: String
)
