/*
 * Lists saved FASTag vehicle entries, and each row shows the entry's inputParamValue and
 * billerName. Tapping a row sends its UserSaveData to onClickListener, and the delete button sends
 * it to onDelete. The adapter never removes the entry itself, so a row disappears only when a new
 * list without it is submitted. ListAdapter diffs each submitted list, treating equal id as the
 * same entry and using equals to decide whether its row must be rebound.
 */
package com.norbevel.payment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.payment.UserSaveData
import com.norbevel.payment.databinding.VehicleNumberRecyclerItemBinding

class FastagVehicleNumberAdapter(val onClickListener: (UserSaveData) -> Unit, val onDelete: (UserSaveData) -> Unit): ListAdapter<UserSaveData, FastagVehicleNumberAdapter.FastagVehicleNumberViewHolder>(
    FASTAG_VEHICLE_NUMBER_COMPARATOR) {

    inner class FastagVehicleNumberViewHolder(private val binding: VehicleNumberRecyclerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(vehicleData: UserSaveData) {
            binding.apply {
                vehicleNumber.text = vehicleData.inputParamValue
                bankName.text = vehicleData.billerName

                // Both listeners are set again on every bind because view holders are recycled.
                // Each lambda captures the entry being bound now, so a reused view reports the
                // entry it currently shows, not an earlier one.
                root.setOnClickListener {
                    onClickListener(vehicleData)
                }

                btnDelete.setOnClickListener {
                    onDelete(vehicleData)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FastagVehicleNumberViewHolder {
        val binding = VehicleNumberRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FastagVehicleNumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FastagVehicleNumberViewHolder, position: Int) {
        val vehicleData = getItem(position)

        if (vehicleData != null) {
            holder.bind(vehicleData)
            }
    }

    companion object {
        private val FASTAG_VEHICLE_NUMBER_COMPARATOR = object : DiffUtil.ItemCallback<UserSaveData>() {
            override fun areItemsTheSame(oldItem: UserSaveData, newItem: UserSaveData): Boolean {
                // Two entries with the same id are treated as one row even if other fields differ.
                // In that case areContentsTheSame decides whether the row is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UserSaveData, newItem: UserSaveData): Boolean {
                return oldItem == newItem
            }
        }

    }
}
