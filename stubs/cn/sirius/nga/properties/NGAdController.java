// Stand-in for the ad SDK (an ad service, not rebuilt here): what a ready ad hands over.
package cn.sirius.nga.properties;

public interface NGAdController {
}
