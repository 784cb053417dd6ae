/*
 * Carries either a device video or a server video in one serializable class. Each constructor
 * fills only its own group of fields and leaves the other group null, or 0 for the id.
 */
package unnamed;

import java.io.Serializable;

/**
 * A video: one of the device's files (id, name, path, title, duration, size, date as shown), or
 * one of the status server's (video id, title, URL, thumbnail).
 */
public class VideoItem implements Serializable {
    /**
     * Only the device constructor sets these; duration, size and date hold display text, not
     * numbers.
     */
    private long id;
    private String name, path, title, duration, size, date;
    /**
     * Only the server constructor sets these.
     */
    private String videoId, videoUrl, thumbnailUrl;

    public VideoItem(long id, String name, String path, String title, String duration, String size, String date) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.date = date;
    }

    public VideoItem(String videoId, String title, String videoUrl, String thumbnailUrl) {
        this.videoId = videoId;
        this.title = title;
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String toString() {
        // A server item shows as its video id and title, a device item as its path.
        return videoId != null ? videoId + " " + title : path;
    }
}
