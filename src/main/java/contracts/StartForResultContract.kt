package contracts

import androidx.activity.result.contract.ActivityResultContracts

/** Starts an activity for its result; [kind] names the contract. */
class StartForResultContract(val kind: Int) : ActivityResultContracts.StartActivityForResult()
