/*
 * Immutable value carrying one flag, isImportable; data-class equality compares only that flag.
 */
package jp.garrivan.papaikuji.data.model.bcp

data class BCPGroupActionStart(val isImportable: Boolean)
