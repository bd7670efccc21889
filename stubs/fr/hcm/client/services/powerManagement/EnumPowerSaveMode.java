/*
 * Stand-in for the HCM client's power save modes: the two that this library sets.
 */
package fr.hcm.client.services.powerManagement;

public enum EnumPowerSaveMode {
    PSM_None,
    PSM_NoUS
}
