/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * the base of every server response. Written from the app's callers; called members only.
 */
package com.ecar.ecarnetwork.bean;

import java.io.Serializable;

public class ResBase implements Serializable {
}
