package dorlefen.dev.vo;

/**
 * A page of a grammar category: a row of grammar_details; url is the page that MyFragment shows.
 */
public class GrammarBookDetailsVO {
	private int id;
	private int cate;
	private String title;
	private String url;

	public void setId(int id) {
		this.id = id;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
