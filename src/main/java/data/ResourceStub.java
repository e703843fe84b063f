/*
 * Empty class whose Class object anchors getResource lookups of /data files.
 */
package data;

public class ResourceStub { }
